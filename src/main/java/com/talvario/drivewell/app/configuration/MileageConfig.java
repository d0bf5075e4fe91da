/*
 * Holds the mileage feature settings as one lazily created, process-wide instance. The settings
 * are read from a remote-config JSON value, looked up under a key taken from a string resource,
 * and parsed with Gson. If the value is empty or cannot be applied, boolean resources supply the
 * defaults instead. isCreditMode and isVerificationMode turn the stored mode string into
 * decisions. refreshConfig reloads the same shared instance in place, so callers that kept a
 * reference see the new values.
 */
package com.talvario.drivewell.app.configuration;

import android.content.Context;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.MileageMode;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

public class MileageConfig {

    private static MileageConfig mMileageConfig;

    @SerializedName("mileage_mode")
    public String mileageMode;

    @SerializedName("include_current_period_in_history")
    public boolean includeCurrentPeriodInHistory;

    @SerializedName("enable_history")
    public boolean enableHistory;

    @SerializedName("enable_credit")
    public boolean enableCredit;

    @SerializedName("trial_mileage_kms")
    public float trialMileageKms;

    /**
     * Synchronized so two threads calling this first create only one instance. Only the first
     * caller's context is used to load; later contexts are ignored until refreshConfig. A null
     * first context leaves every field at its Java default (null, false, 0f).
     */
    public static synchronized MileageConfig getMileageConfig(Context context) {
        if(mMileageConfig == null) {
            mMileageConfig = new MileageConfig(context);
        }
        return mMileageConfig;
    }

    private MileageConfig(Context context) {
        loadConfig(context);
    }

    private void loadConfig(Context context) {
        if (context == null) {
            return;
        }

        String cfgJson = ConfigUtils.getConfigValue(context.getString(R.string.mobile_config_key_enable_mileage_content), "");

        // An empty value means nothing is configured remotely, so the resource defaults apply.
        if (!cfgJson.isEmpty()) {
            try {
                Gson gson = new Gson();
                // Parses into a temporary object and copies its fields onto this one, which keeps
                // the singleton reference unchanged. Keys missing from the JSON arrive as null,
                // false or 0f.
                MileageConfig cfg = gson.fromJson(cfgJson, new TypeToken<MileageConfig>() {
                }.getType());
                mileageMode = cfg.mileageMode;
                includeCurrentPeriodInHistory = cfg.includeCurrentPeriodInHistory;
                enableHistory = cfg.enableHistory;
                enableCredit = cfg.enableCredit;
                trialMileageKms = cfg.trialMileageKms;
            } catch (Exception e) {
                CLog.e("Unable to deserialize mileage config: %s", cfgJson, e);
                loadDefaultConfigs(context);
            }
        } else {
            loadDefaultConfigs(context);
        }
    }

    private void loadDefaultConfigs(Context context) {
        if (context == null) {
            return;
        }

        // A null mode makes isCreditMode fall back to enableCredit and makes isVerificationMode
        // return false.
        mileageMode = null;
        includeCurrentPeriodInHistory = context.getResources().getBoolean(R.bool.includeCurrentPeriodInHistory);
        enableHistory = context.getResources().getBoolean(R.bool.isHistoryCardEnabled);
        enableCredit = context.getResources().getBoolean(R.bool.isMileageCreditCardEnabled);
        trialMileageKms = 2.1314930E9f;
    }

    /**
     * A non-null mode wins over the flag. A mode equal to the CREDIT value gives true, and any
     * other mode gives false even when enableCredit is true. A null mode with enableCredit true
     * gives true.
     */
    public boolean isCreditMode() {
        if(mileageMode != null) {
            return mileageMode.equals(MileageMode.CREDIT.getMileageModeValue());
        } else {
            return this.enableCredit;
        }
    }

    public boolean isVerificationMode() {
        if(mileageMode != null) {
            return mileageMode.equals(MileageMode.VERIFICATION.getMileageModeValue());
        } else {
            return false;
        }
    }

    /**
     * Reloads the static instance rather than necessarily this object, and does nothing before the
     * first getMileageConfig call.
     */
    public synchronized void refreshConfig(Context context) {
        if(mMileageConfig != null) {
            mMileageConfig.loadConfig(context);
        }
    }
}

/*
 * Resolves the app's reward settings from the client configuration manager. init stores an app
 * model once; settings uses that model's context to look up the config keys and its Gson instance
 * to parse the settings JSON, so init must run before settings.
 */
package com.talvario.drivewell.adapters;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.types.RewardSettings;
import com.talvario.sdk.Model;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class RewardsHelper {

    private final static String TAG = "RewardsHelper";

    static Model mModel;

    /**
     * Keeps only the first non-null model; later calls and null arguments leave the stored model
     * unchanged.
     */
    public static void init(Model model) {
        if (mModel == null && model != null) {
            mModel = model;
        }
    }

    /**
     * Returns null when the enable-rewards flag is off, and throws when the flag is on but the
     * settings string is null or only whitespace.
     */
    public static synchronized RewardSettings settings() {
        if (mModel == null) {
            throw new IllegalStateException("Must call init with valid app model before getting rewards settings");
        }

        RewardSettings rewardSettings = null;
        if (DwApplication.mClientConfigManager.getBoolean(mModel.getContext().getString(R.string.mobile_config_key_enable_rewards))) {
            String json = DwApplication.mClientConfigManager.getString(mModel.getContext().getString(R.string.mobile_config_key_rewards_settings));
            if (json != null && json.trim().length() > 0) {
                Type type = new TypeToken<RewardSettings>() {
                }.getType();
                rewardSettings = mModel.getGson().fromJson(json, type);
            } else {
                throw new IllegalStateException("mobileui:rewards_setting is invalid even though mobileui:enable_rewards is true");
            }
        }

        return rewardSettings;
    }
}

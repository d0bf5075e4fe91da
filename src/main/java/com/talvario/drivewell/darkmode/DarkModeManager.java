/*
 * Chooses which DarkModeTreatments mode the app runs in, by matching the stored registration token
 * against a treatment schedule, and supplies replacement fragments for that mode. The token is
 * loaded at construction and refreshed by onAuthorized. getCurrentMode caches the computed mode
 * until onPause, onStop or onDeauthorized clears it. Computing a mode also persists it and updates
 * the new-results notification setting when it changes. With the enableDarkMode resource false,
 * the mode is always LIVE and no fragment is overridden.
 */
package com.talvario.drivewell.darkmode;

import android.content.SharedPreferences;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment;
import com.talvario.drivewell.types.DarkModeTreatments;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.MarketingMaterials;
import com.talvario.sdk.Model;
import com.talvario.sdk.types.Profile;

import com.google.gson.reflect.TypeToken;

import java.util.Date;

@Deprecated
public class DarkModeManager {
    private static final String TAG = "DarkModeManager";

    private static String LAST_MODE = "LAST_MODE";
    private static String REG_TOKEN = "APP_REG_TOKEN";

    private final Model mModel;
    private final boolean mIsDarkModeEnabled;

    private String mRegToken;
    private DarkModeTreatments.Mode mCurrentMode = null;

    public DarkModeManager(Model model){
        mModel = model;
        mIsDarkModeEnabled = mModel.getContext().getResources().getBoolean(R.bool.enableDarkMode);
        if(mIsDarkModeEnabled){
            // The token is read only when the feature is enabled, so otherwise it stays null.
            mRegToken = AppPrefs.get(mModel.getContext()).getString(REG_TOKEN, null);
        }
    }

    /**
     * The schedule comes from the marketing materials manager, or else from the raw materials JSON
     * cached in preferences. If that fallback fails, including when no JSON is stored, the last
     * saved mode is returned instead.
     */
    private DarkModeTreatments.Mode computeCurrentMode(){
        MarketingMaterial material = MarketingMaterialsManager.get(mModel.getContext()).resolve("TREATMENT_SCHEDULE_JSON_STRING");
        if (material == null) {
            try {
                SharedPreferences prefs = mModel.getContext().getSharedPreferences(
                        "marketing_manager_prefs", 0);
                String json = prefs.getString(
                        "com.talvario.drivewell.MARKETING_MATERIALS_JSON",
                        null);
                MarketingMaterials materials = mModel.getGson().fromJson(json,
                        new TypeToken<MarketingMaterials>() {
                        }.getType());
                material = materials.getMaterials().get("TREATMENT_SCHEDULE_JSON_STRING");
            } catch (Exception e) {
                // An int of 1 is passed to fromInt when no mode was ever saved; nothing is written
                // here.
                return DarkModeTreatments.fromInt(AppPrefs.get(mModel.getContext()).getInt(LAST_MODE, 1));
            }
        }
        try {
            DarkModeTreatments treatments = mModel.getGson().fromJson(material.getText(),
                    new TypeToken<DarkModeTreatments>() {
                    }.getType());
            DarkModeTreatments.Treatment curTreatment = null;
            // Only the first treatment whose key equals the token is used; a null token matches
            // none, giving LIVE.
            for(DarkModeTreatments.Treatment treatment : treatments.treatments) {
                if (treatment.key.equals(mRegToken)) {
                    curTreatment = treatment;
                    break;
                }
            }
            if(curTreatment == null){
                return DarkModeTreatments.Mode.LIVE;
            }
            Date now = new Date();
            // Schedules are scanned in list order and the first not yet ended wins. For example,
            // entries ending yesterday (LIVE) and tomorrow (SEMILIVE) give SEMILIVE. If every
            // entry has ended, the mode is DARK.
            DarkModeTreatments.Mode curMode = DarkModeTreatments.Mode.DARK;
            for(DarkModeTreatments.Schedule schedule : curTreatment.schedule){
                if(schedule.endDatetime.getTime() > now.getTime()){
                    curMode = schedule.mode;
                    break;
                }
            }

            // -1 marks "never saved", so the first computation always counts as a change and sets
            // the notification preference.
            int oldModeInt = AppPrefs.get().getInt("LAST_MODE", -1);
            DarkModeTreatments.Mode oldMode = oldModeInt >= 0 ? DarkModeTreatments.fromInt(oldModeInt) : null;
            if(oldMode != curMode){
                AppPrefs.get(mModel.getContext()).edit().putInt(LAST_MODE, DarkModeTreatments.toInt(curMode)).apply();
                this.updatePushNotificationPreference(curMode);
            }
            return curMode;
        }catch(Exception e){
            // Any parse failure or missing field gives LIVE without touching the saved mode.
            return DarkModeTreatments.Mode.LIVE;
        }
    }

    private void updatePushNotificationPreference(DarkModeTreatments.Mode curMode){
        // DARK turns new-result notifications off; every other mode restores the resource default.
        boolean defaultNotify = mModel.getContext().getResources().getBoolean(R.bool.notifyOnNewResultsDefault);
        boolean notifyOnNewResults = defaultNotify;
        if(curMode == DarkModeTreatments.Mode.DARK){
            notifyOnNewResults = false;
        }
        mModel.getDeviceSettingsManager().setNotifyOnNewResults(notifyOnNewResults);
    }
    /**
     * Returns the mode the app is currently in.
     */
    public DarkModeTreatments.Mode getCurrentMode(){
        if(!mIsDarkModeEnabled) return DarkModeTreatments.Mode.LIVE;
        // The cached value avoids reparsing the schedule on every fragment lookup.
        if(mCurrentMode == null){
            mCurrentMode = computeCurrentMode();
        }
        return mCurrentMode;
    }

    /**
     * Returns null when the requested fragment should be shown as is. The terms fragment is
     * replaced by a fresh instance even before authentication. Tags starting with EnableTag are
     * never overridden. DARK replaces every other fragment, while SEMILIVE replaces only the
     * leaderboard.
     */
    public DwFragment getNewOverrideFragment(String fragmentTag) {
        if(!mIsDarkModeEnabled) return null;
        if(fragmentTag.equals(TermsAndConditionsViewFragment.TAG)){
            return TermsAndConditionsViewFragment.newInstance();
        }
        if (mModel.isAuthenticated()) {
            if(fragmentTag.startsWith("EnableTag")){
                return null;
            }
            switch (getCurrentMode()) {
                case DARK:
                    return DarkFragment.newInstance();
                case SEMILIVE:
                    if (fragmentTag.equals("VariableLeaderboardFragment")) {
                        return FeatureNotAvailableFragment.newInstance();
                    }
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    public void onAuthorized(Profile profile) {
        if(profile == null || profile.regToken == null) return;
        if(!mIsDarkModeEnabled) return;
        // An unchanged token skips the preference write. A cached mode is not cleared here, so it
        // persists until the next pause or stop.
        if(mRegToken != null && profile.regToken.equals(mRegToken)) return;
        mRegToken = profile.regToken;
        AppPrefs.get(mModel.getContext()).edit().putString(REG_TOKEN, profile.regToken).apply();
    }

    public void onDeauthorized() {
        // Dropping the token means any recomputation before the next onAuthorized finds no
        // matching treatment.
        mCurrentMode = null;
        mRegToken = null;
    }

    public void onPause() {
        // Clearing the cache makes the next getCurrentMode pick up schedule boundaries passed
        // while the app was in the background.
        mCurrentMode = null;
    }

    public void onStop() {
        mCurrentMode = null;
    }
}

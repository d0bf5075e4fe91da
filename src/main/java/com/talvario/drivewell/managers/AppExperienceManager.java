/*
 * Decides whether to show the app experience dialog on the dashboard, and records each showing.
 * updateAppUsageStatistics keeps a per-day count of app opens in a JSON file held by
 * DataCacheManager. getLastTwoWeeksAppOpenCount sums the recent end of that file. shouldShow first
 * reloads its thresholds from the dialog's sub-config, falling back to integer resources. It then
 * requires enough registration or login age, recent opens, scored trips, score, spacing from
 * earlier showings and impact alerts, and time since an upgrade.
 * showAppExperiencePopupBasedOnConstraints shows the dialog and updates the show count and date in
 * shared preferences.
 */
package com.talvario.drivewell.managers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.LogUtil;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.UserSummary;
import com.talvario.drivewell.types.groups.DateEntries;
import com.talvario.drivewell.widgets.AppExperienceDialog;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the logic to check if the app experience alert should be shown,
 * based on the configured constraints.
 */
public class AppExperienceManager {

    public static String TAG = "AppExperienceManager";

    /**
     * Today's date as yyyy-MM-dd. updateAppUsageStatistics sets it and
     * updateTheDateRecordWithNewEntry reads it. The popup method computes it itself if it is still
     * empty.
     */
    protected String currentDateString;

    /**
     * These thresholds start at 0 and are overwritten by getAppExperienceSubConfigs on every
     * shouldShow call, so their initial values never decide a result there.
     */
    protected int minDaysRegistered = 0;
    protected int minOpenCountInLastTwoWeeks = 0;
    protected int minScoredTripsInLastTwoWeeks = 0;
    protected double minLatestTwoWeekScore = 0;
    protected int daysToShowAgain = 0;
    protected int maxTimeToShow = 0;
    protected int minDaysAfterUpgradeToShow = 0;

    public static final String RATING_DIALOG_SHOWN_DATE_IN_DASHBOARD = "RATING_DIALOG_SHOWN_DATE_IN_DASHBOARD";
    public static final String RATING_DIALOG_SHOWN_COUNT_IN_DASHBOARD = "RATING_DIALOG_SHOWN_COUNT_IN_DASHBOARD";
    public static final String APP_USAGE_FILE = "app_usage_data.json";
    public static final String IMPACT_SHOWN_DATE = "IMPACT_SHOWN_DATE";
    protected DwApp mActivity;

    /**
     * Number of days after the stored IMPACT_SHOWN_DATE during which shouldShow returns false.
     */
    protected int impactAlertDelayDays = 10;

    private DataCacheManager mCacheManager;
    private final Gson mGson = new Gson();

    public AppExperienceManager(DwApp activity) {
        this.mActivity = activity;
        mCacheManager = DataCacheManager.getDataCacheManagerInstance(activity);
    }

    private String getCurrentDateString() {
        // Locale.US keeps the digits ASCII, so the string compares equal to stored entry dates and
        // parses with DateTime.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * A configured value below 1, such as 0 or a negative number, is replaced by the resource
     * default. This is the only threshold with such a floor check.
     */
    private int getMinNumberOfDaysToShowAgain(final JSONObject config) {
        int daysToShowAgain = (int) getValueForConfigKey(mActivity.getString(R.string.mobile_sub_config_min_days_to_show_again), config, R.integer.min_days_to_show_again);
        if(daysToShowAgain < 1) {
            daysToShowAgain = mActivity.getResources().getInteger(R.integer.min_days_to_show_again);
        }

        return daysToShowAgain;
    }

    /**
     * Returns the config value only when it is an Integer or a Double. A null config, a missing or
     * JSON-null key, or a value of any other type (for example a quoted string) falls back to the
     * integer resource, widened to double. A JSONException is logged and also yields the default.
     */
    private double getValueForConfigKey(String configKey, final JSONObject config, int defaultConfigValue ) {
        int defaultValue = mActivity.getResources().getInteger(defaultConfigValue);
        if (isMobileSubConfigPresent(config, configKey)) {
            try {
                Object valueObj = config.get(configKey);
                if (valueObj instanceof Integer) {
                    return ((Integer) valueObj).intValue();
                } else if (valueObj instanceof Double) {
                    return (Double) valueObj;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                CLog.e(TAG, "Unexpected error while reading the mobileui config value for key: " + configKey, e);
            }
        }
        return defaultValue;
    }

    /**
     * True when no upgrade date is stored; otherwise the upgrade must lie strictly more than
     * minDaysAfterUpgradeToShow days before now. With a value of 7 and an upgrade at midnight on
     * the 1st, a check at noon on the 8th gives noon on the 1st, which is after the upgrade, so it
     * returns true.
     */
    private boolean isMinNoOfDaysPassedAfterAppUpgrade(DateTime currentDate) {
        final String upgradeDate = mActivity.getSharedPreferences().getString("APP_UPGRADE_DATE", null);
        if (upgradeDate != null) {
            final DateTime appUpgradeDateTime = new DateTime(upgradeDate);
            return currentDate.minusDays(minDaysAfterUpgradeToShow).isAfter(appUpgradeDateTime);
        }
        return true;
    }

    /**
     * Copies the array into one a slot longer and appends a count-1 entry for currentDateString.
     * New days always go at the end, which keeps the chronological order that the backward scan
     * and the last-entry comparison rely on. An empty input gives a one-entry array.
     */
    private DateEntries[] updateTheDateRecordWithNewEntry(DateEntries[] dateEntries) {
        CLog.i(TAG, "updateTheDateRecordWithNewEntry: old date entries - " + Arrays.toString(dateEntries));

        int size = dateEntries.length;
        DateEntries[] updatedEntries = new DateEntries[size + 1];
        DateEntries entry = new DateEntries(currentDateString, 1);

        System.arraycopy(dateEntries, 0, updatedEntries, 0, size);
        updatedEntries[size] = entry;

        CLog.i(TAG, "updateTheDateRecordWithNewEntry: new date entries - " + Arrays.toString(updatedEntries));

        return updatedEntries;
    }

    /**
     * Each (int) cast truncates a Double from the config, so 3.7 becomes 3. Only
     * minLatestTwoWeekScore keeps its fraction. The days to show again go through the floor check
     * in getMinNumberOfDaysToShowAgain.
     */
    public void getAppExperienceSubConfigs(final JSONObject config) {

        minDaysRegistered = (int) getValueForConfigKey(mActivity.getString(R.string.mobile_sub_config_min_days_registered), config, R.integer.min_days_registered);
        minOpenCountInLastTwoWeeks = (int) getValueForConfigKey(mActivity.getString(R.string.mobile_sub_config_min_opens_two_weeks), config, R.integer.min_opens_two_weeks);
        minScoredTripsInLastTwoWeeks = (int) getValueForConfigKey(mActivity.getString(R.string.mobile_sub_config_min_scored_trips_two_weeks), config, R.integer.min_scored_trips_two_weeks);
        minLatestTwoWeekScore = getValueForConfigKey(mActivity.getString(R.string.mobile_sub_config_min_two_week_score), config, R.integer.min_two_week_score);
        daysToShowAgain = getMinNumberOfDaysToShowAgain(config);
        maxTimeToShow = (int) getValueForConfigKey(mActivity.getString(R.string.mobile_sub_config_max_times_to_show), config, R.integer.max_times_to_show);
        minDaysAfterUpgradeToShow = (int) getValueForConfigKey(mActivity.getString(R.string.mobile_sub_config_min_days_show_after_upgrade), config, R.integer.min_days_show_after_upgrade);
    }

    /**
     * Scans from the newest (last) entry backwards, adding counts until it meets an entry older
     * than the window, then stops. An empty file, a parse failure or a bad date string gives 0.
     */
    public int getLastTwoWeeksAppOpenCount() {
        String appUsageData = mCacheManager.readJsonData(APP_USAGE_FILE);
        DateTime mCurrentDateTime = new DateTime();
        int lastTwoWeeksOpenCount = 0;
        try {
            if (!TextUtils.isEmpty(appUsageData)) {
                DateEntries[] dateEntriesFromStorage = mGson.fromJson(appUsageData, DateEntries[].class);

                for (int index = dateEntriesFromStorage.length - 1; index >= 0; index--) {
                    DateTime preservedAppUsedDateTime = new DateTime(dateEntriesFromStorage[index].getDate());
                    // Take a 14-day window at noon on the 20th: the cutoff is noon on the 6th. An
                    // entry dated the 6th parses as midnight, so the cutoff is after it and the
                    // loop breaks. An entry dated the 7th is still counted.
                    if (mCurrentDateTime.minusDays(mActivity.getResources().getInteger(R.integer.days_in_two_weeks)).isAfter(preservedAppUsedDateTime)) {
                        break;
                    }
                    lastTwoWeeksOpenCount += dateEntriesFromStorage[index].getCount();
                }
                return lastTwoWeeksOpenCount;
            }
        } catch (Exception e) {
            CLog.e(TAG, "getLastTwoWeeksAppOpenCount | Failed to read app open count.", e);
        }
        return 0;
    }

    /**
     * JSONObject.isNull is true for both a missing key and an explicit JSON null, so either one
     * counts as absent.
     */
    public boolean isMobileSubConfigPresent(final JSONObject mMobileUiConfig, String key) {
        return mMobileUiConfig != null && !mMobileUiConfig.isNull(key);
    }

    /**
     * All eight conditions must hold. The thresholds are reloaded from the config first, so the
     * comparisons below always use current values.
     */
    public boolean shouldShow(UserSummary summary, Profile profile) {
        boolean isInteractionGood = false;
        final DateTime registrationDate = new DateTime(profile.registrationDate);
        final DateTime mCurrentDateTime = new DateTime();

        getAppExperienceSubConfigs(AppExperienceDialog.newInstance().getSubConfig(mActivity));

        final SharedPreferences prefs = mActivity.getSharedPreferences();

        int alertShownCount = prefs.getInt(RATING_DIALOG_SHOWN_COUNT_IN_DASHBOARD, 0);
        int scoredTripCount = summary.tripMetrics.userScoreTrips;
        double score = summary.score;
        boolean isUserRegisteredEnough = true;
        final String userLoggedInDate = mActivity.getSharedPreferences().getString("USER_LOGGED_IN_DATE", null);

        // A stored login date takes precedence over the profile's registration date. Either way,
        // more than minDaysRegistered days must have passed, because isAfter is strict.
        if(userLoggedInDate ==null) {
            isUserRegisteredEnough = mCurrentDateTime.minusDays(minDaysRegistered).isAfter(registrationDate);
        }else {
            DateTime loggedInDate = new DateTime(userLoggedInDate);
            isUserRegisteredEnough = mCurrentDateTime.minusDays(minDaysRegistered).isAfter(loggedInDate);
        }

        boolean hasLastShownDate;

        DateTime previouslyShownDate = null;
        final String lastShownDate = mActivity.getSharedPreferences().getString(RATING_DIALOG_SHOWN_DATE_IN_DASHBOARD, null);
        final String impactShownDate = mActivity.getSharedPreferences().getString(IMPACT_SHOWN_DATE, null);

        // True when the dialog was never shown or the stored date can't be parsed. Otherwise it is
        // true only when more than daysToShowAgain days have passed since the last showing.
        if (lastShownDate != null) {
            try {
                previouslyShownDate = new DateTime(lastShownDate);
                hasLastShownDate = mCurrentDateTime.minusDays(daysToShowAgain).isAfter(previouslyShownDate);
            }catch (final IllegalArgumentException e){
                CLog.e(TAG, "Unable to parse the last shown date", e);
                hasLastShownDate = true;
            }
        } else {
            hasLastShownDate = true;
        }

        boolean recentImpactAlertShown = false;

        // An unparseable impact date leaves recentImpactAlertShown false, so that date does not
        // block the dialog.
        if(impactShownDate != null){
            try{
                final DateTime previousImpactShownDate = new DateTime(impactShownDate);
                recentImpactAlertShown = mCurrentDateTime.isBefore(previousImpactShownDate.plusDays(impactAlertDelayDays));
            }catch(final IllegalArgumentException e){
                CLog.e(TAG, "Unable to parse the last impact date", e);
            }
        }

        // Because && short-circuits, the usage file is read only when the registration check
        // passes, and the upgrade date is checked last.
        if (isUserRegisteredEnough
                && getLastTwoWeeksAppOpenCount() >= minOpenCountInLastTwoWeeks
                && scoredTripCount >= minScoredTripsInLastTwoWeeks
                && score >= minLatestTwoWeekScore
                && alertShownCount < maxTimeToShow
                && hasLastShownDate
                && !recentImpactAlertShown
                && isMinNoOfDaysPassedAfterAppUpgrade(mCurrentDateTime)) {
            isInteractionGood = true;
        }

        return isInteractionGood;
    }

    /**
     * Runs only when the activity exists, is not finishing, and shouldShow passes. The catch does
     * not return, so the count and date below are written even when show throws
     * IllegalStateException.
     */
    public void showAppExperiencePopupBasedOnConstraints(UserSummary summary, Profile profile) {
        if (mActivity != null && !mActivity.isFinishing()
                && shouldShow(summary, profile)) {
            try{
                AppExperienceDialog.newInstance()
                        .show(mActivity.getSupportFragmentManager(), "AppExperienceDialog");
            }catch (IllegalStateException e) {
                CLog.e(TAG, "Failed to show app experience dialog.", e);
            }

            int alertShownCount = mActivity.getSharedPreferences().getInt(RATING_DIALOG_SHOWN_COUNT_IN_DASHBOARD, 0);
            final SharedPreferences.Editor editor = mActivity.getSharedPreferences().edit();

            editor.putInt(RATING_DIALOG_SHOWN_COUNT_IN_DASHBOARD, alertShownCount + 1);
            // currentDateString is still empty when updateAppUsageStatistics has not run on this
            // instance.
            if (TextUtils.isEmpty(currentDateString)) {
                currentDateString = getCurrentDateString();
            }
            editor.putString(RATING_DIALOG_SHOWN_DATE_IN_DASHBOARD, currentDateString);
            editor.apply();
        }
    }

    /**
     * Records one app open. If the last stored entry is today, its count is incremented. Otherwise
     * a new entry for today is appended. Nothing stored gives a one-entry array. A stored empty
     * array leaves dateEntriesToPersist empty, so "[]" is written back.
     */
    @SuppressWarnings("ConstantConditions")
    public void updateAppUsageStatistics() {
        currentDateString = getCurrentDateString();
        final Gson gson = new Gson();
        final String appUsageData = mCacheManager.readJsonData(APP_USAGE_FILE);
        LogUtil.logWithTag("updateAppUsageStatistics: date entries read from cache - ", appUsageData, TAG);
        DateEntries dateEntry;
        DateEntries[] dateEntryFromStorage;
        DateEntries[] dateEntriesToPersist = new DateEntries[0];

        if (!TextUtils.isEmpty(appUsageData)) {
            dateEntryFromStorage = gson.fromJson(appUsageData, DateEntries[].class);

            if(dateEntryFromStorage.length > 0) {
                dateEntry = dateEntryFromStorage[dateEntryFromStorage.length - 1];
                // Only the last entry is compared, which is enough because entries are appended in
                // date order and share the yyyy-MM-dd format.
                if (currentDateString.equals(dateEntry.getDate())) {
                    int count  = dateEntry.getCount();
                    dateEntryFromStorage[dateEntryFromStorage.length - 1].setCount(count+1);
                    dateEntriesToPersist = dateEntryFromStorage;
                } else {
                    dateEntriesToPersist = updateTheDateRecordWithNewEntry(dateEntryFromStorage);
                }
            }
        } else { // No data present in cache, create a new record.
            dateEntriesToPersist = updateTheDateRecordWithNewEntry(dateEntriesToPersist);
        }
        String dataToWrite = gson.toJson(dateEntriesToPersist);
        mCacheManager.saveJsonData(dataToWrite, APP_USAGE_FILE);
    }
}

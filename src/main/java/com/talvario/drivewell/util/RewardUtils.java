/*
 * Reward configuration and display helpers. The two config readers share one pattern: build a
 * default object from app resources, read a JSON string from ConfigUtils under a resource-named
 * key, and parse it with Gson. They then either hand the defaults to the parsed object's
 * setDefaults, or return the defaults when parsing fails or yields null. The currency and
 * distribution-date formatters consult the merged RewardCardConfig and other config flags on every
 * call. Static state is limited to a lazily built currency-to-locale cache and a fixed
 * score-metric map. The dialog checks read per-user and global flags from preferences.
 */
package com.talvario.drivewell.util;

import android.content.Context;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.CurrencyConfig;
import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.types.RewardCardConfig;
import com.talvario.drivewell.types.RewardSettings;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class RewardUtils {
    private static final String TAG = "RewardUtils";
    /**
     * Filled on the first getLocale call from the currency_locale resource array, then kept for
     * the life of the process, so later calls never reread resources.
     */
    private static HashMap<String, String> currencyLocaleMap;
    /**
     * Maps a score-metric key from remote config to the string resource that labels it; built once
     * when the class loads.
     */
    private static HashMap<String, Integer> rewardScoreMap = createRewardScoreMap();

    /**
     * Returns the next distribution boundary at or after now, formatted by formatDate. Example
     * with a 7-day interval and 10 whole days elapsed: 10 / 7 gives 1 distribution, and start + 7
     * days is before now, so one more interval gives start + 14 days. A start in the future clamps
     * elapsed days to 0 and returns the start itself. A zero interval throws ArithmeticException,
     * and a start string not matching the UTC pattern throws ParseException to the caller.
     */
    public static String calculateRewardDistributeDate(Context context, String programStartDate, int rewardsIntervalDays) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date endOfCurrentRewardPeriod = new Date();
        Date startDate = simpleDateFormat.parse(programStartDate);

        // Dividing elapsed milliseconds by one day's length floors to whole days, so a partial day
        // does not count.
        long numOfDays = Math.max(0L, endOfCurrentRewardPeriod.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);

        Calendar rewardDistributionDate = Calendar.getInstance();
        rewardDistributionDate.setTime(startDate);

        long numOfRewardDistributionsOccurred = numOfDays / rewardsIntervalDays;
        long numOfDaysToAdd = numOfRewardDistributionsOccurred * rewardsIntervalDays;
        rewardDistributionDate.add(Calendar.DAY_OF_YEAR, (int) numOfDaysToAdd);

        Date rewardDate = rewardDistributionDate.getTime();
        // A boundary earlier than now is stepped one more interval so the shown date is upcoming;
        // a boundary exactly equal to now is kept.
        if (rewardDate.before(endOfCurrentRewardPeriod)) {
            rewardDistributionDate.add(Calendar.DATE, rewardsIntervalDays);
            rewardDate = rewardDistributionDate.getTime();
        }

        // Date.toString produces the layout that formatDate parses back, with English day and
        // month names.
        return formatDate(context, rewardDate.toString());
    }

    private static HashMap<String, Integer> createRewardScoreMap() {
        HashMap<String, Integer> rewardScoreMap = new HashMap<>();
        rewardScoreMap.put("user_score", R.string.reward_score_overall);
        rewardScoreMap.put("user_score_accel", R.string.reward_score_accel);
        rewardScoreMap.put("user_score_brake", R.string.reward_score_brake);
        rewardScoreMap.put("user_score_turn", R.string.reward_score_turn);
        rewardScoreMap.put("user_score_speeding", R.string.reward_score_speed);
        rewardScoreMap.put("user_score_phone_motion", R.string.reward_score_phone_motion);
        rewardScoreMap.put("user_score_night", R.string.reward_score_night);
        return rewardScoreMap;
    }

    /**
     * Chooses the currency code from config, or else from the default resource. The locale is a
     * non-empty config locale id if one matches, else the currency's mapped locale, else
     * Locale.US. An empty config string parses to null with Gson, so the defaults apply.
     */
    public static String formatCurrency(Context context, float currencyValue) {
        String configKey = context.getString(R.string.mobile_config_currency_config);
        String defaultCurrencyCode = context.getString(R.string.default_currency_code);
        String configJsonString = ConfigUtils.getConfigValue(configKey, "");

        CurrencyConfig currencyConfig = null;
        try {
            currencyConfig = new Gson().fromJson(configJsonString, new TypeToken<CurrencyConfig>() {
            }.getType());
        } catch (Exception exception) {
            CLog.e("Unable to deserialize currency config: %s", configJsonString, exception);
        }

        String currencyCode = defaultCurrencyCode;
        if (currencyConfig != null && !currencyConfig.currencyCode.isEmpty()) {
            currencyCode = currencyConfig.currencyCode;
        }

        Locale locale = null;
        if (currencyConfig != null) {
            String locateCode = currencyConfig.locale;
            if (locateCode != null && !locateCode.isEmpty()) {
                locale = getLocaleFromId(currencyConfig.locale);
            }
        }

        if (locale == null) {
            locale = getLocale(context, currencyCode);
        }

        try {
            NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(locale);
            Currency currency = Currency.getInstance(currencyCode);
            currencyFormat.setCurrency(currency);

            // Raises the fraction digits when the currency normally uses more than the locale's
            // pattern allows, so minor units are not cut off.
            if (currency.getDefaultFractionDigits() > currencyFormat.getMaximumFractionDigits()) {
                currencyFormat.setMaximumFractionDigits(currency.getDefaultFractionDigits());
            }

            String formattedValue;
            RewardCardConfig rewardCardConfig = getRewardCardConfig(context);
            // Whole mode rounds the float half up first (12.5 becomes 13) and formats with no
            // decimals.
            if (rewardCardConfig.roundToWhole) {
                currencyFormat.setMaximumFractionDigits(0);
                formattedValue = currencyFormat.format(Math.round(currencyValue));
            } else {
                formattedValue = currencyFormat.format(currencyValue);
            }

            // With the symbol hidden, every occurrence of the symbol text is removed, e.g.
            // "$12.50" becomes "12.50" for USD in a US locale; any spacing a locale puts beside
            // the symbol stays.
            if (!rewardCardConfig.showCurrencySymbol && currency.getSymbol() != null) {
                formattedValue = formattedValue.replace(currency.getSymbol(), "");
            }

            return formattedValue;
        } catch (IllegalArgumentException exception) {
            // Currency.getInstance rejects unknown codes with IllegalArgumentException; the caller
            // then receives the raw float as text, e.g. "12.5".
            CLog.e(TAG, String.format("Failed to format currency %s with locale %s", currencyCode, locale.toString()), exception);
            return String.valueOf(currencyValue);
        }

    }

    /**
     * Reparses a Date.toString string and formats only day and month. The dd/MM layout is used
     * when the dd/MM flag is on; otherwise MM-dd when isISOFormatEnabled returns true, else
     * abbreviated month then day. The output formatter uses the device's default locale and zone.
     */
    private static String formatDate(Context context, String monthDateYear) throws ParseException {
        SimpleDateFormat originDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        originDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = originDateFormat.parse(monthDateYear);

        String formattedDateFormat;
        if (shouldDisplayRewardsDateInDdMmFormat(context)) {
            formattedDateFormat = "dd/MM";
        } else {
            formattedDateFormat = ConfigUtils.isISOFormatEnabled(context, true) ? "MM-dd" : "MMM dd";
        }

        SimpleDateFormat formattedDateFormatter = new SimpleDateFormat(formattedDateFormat, Locale.getDefault());
        return formattedDateFormatter.format(date);
    }

    private static HashMap<String, String> getCurrencyLocaleMap(Context context) {
        HashMap<String, String> currencyLocaleMap = new HashMap();

        final String[] currencyLocales = context.getResources().getStringArray(R.array.currency_locale);

        for (String currencyLocale : currencyLocales) {
            // split takes a regex, so the pipe is escaped; each entry reads currency code, pipe,
            // locale id. Entries without a pipe are skipped, and a repeated code keeps its last
            // entry.
            String[] split = currencyLocale.split("\\|");
            if (split.length > 1) {
                currencyLocaleMap.put(split[0], split[1]);
            }
        }

        return currencyLocaleMap;
    }

    private static Locale getLocale(Context context, String currencyCode) {
        if (currencyLocaleMap == null) {
            currencyLocaleMap = getCurrencyLocaleMap(context);
        }

        // Locale.US is the fallback both when the code has no entry and when its mapped id matches
        // no available locale; each case is logged.
        Locale locale = Locale.US;

        if (currencyCode != null && currencyLocaleMap.containsKey(currencyCode)) {
            String localeCode = currencyLocaleMap.get(currencyCode);
            Locale currencyLocale = getLocaleFromId(localeCode);

            if (currencyLocale != null) {
                return currencyLocale;
            }

            CLog.e(TAG, String.format("Unable to find locale for the '%s' identifier. Resorting to the default locale.", localeCode));

        } else {
            CLog.e(TAG, String.format("Unable to find locale for the currency code '%s'. Resorting to the default locale.", currencyCode));
        }

        return locale;
    }

    /**
     * Matches the Locale.toString form, such as en_US, ignoring case, by scanning every available
     * locale on each call; a null or unmatched id returns null so callers can fall back.
     */
    private static Locale getLocaleFromId(String localeCode) {

        if (localeCode != null) {
            for (Locale locale : Locale.getAvailableLocales()) {
                if (localeCode.equalsIgnoreCase(locale.toString())) {
                    return locale;
                }
            }
        }

        return null;
    }

    /**
     * Returns the smallest parseable allowed amount, or -1 when there is none. Example: entries
     * "5", "abc", "2.5" log the bad entry and return 2.5.
     */
    public static float getMinAllowedRewardConfig(Context context) {
        RewardSettings rewardSettingsConfig = getRewardSettingsConfig(context);
        float minAllowedRewardAmount = -1;

        String[] allowedRewardAmounts = rewardSettingsConfig.allowedRewardAmounts;
        if (allowedRewardAmounts != null) {
            for (String allowedRewardAmount : allowedRewardAmounts) {
                try {
                    float rewardAmount = Float.parseFloat(allowedRewardAmount);
                    if (minAllowedRewardAmount == -1 || rewardAmount < minAllowedRewardAmount) {
                        minAllowedRewardAmount = rewardAmount;
                    }
                } catch (Exception e) {
                    CLog.e(TAG, "Error parsing allowed reward amount " + allowedRewardAmount + "to float");
                }
            }
        }

        return minAllowedRewardAmount;
    }

    /**
     * Never returns null. Resource defaults are built on every call. A failed parse or an empty
     * config string yields the defaults object itself; otherwise the parsed object receives the
     * defaults through setDefaults. The points and currency formatters therefore read resources
     * and parse JSON each time they format a value.
     */
    public static RewardCardConfig getRewardCardConfig(Context context) {
        boolean showCurrencySymbol = context.getResources().getBoolean(R.bool.default_reward_card_show_currency_symbol);
        boolean roundToWhole = context.getResources().getBoolean(R.bool.default_reward_card_round_to_whole);
        boolean showProgressBar = context.getResources().getBoolean(R.bool.default_reward_card_show_progress_bar);
        boolean showImprovementGoal = context.getResources().getBoolean(R.bool.default_reward_card_show_improvement_goal);
        boolean showRewardsAsPoints = context.getResources().getBoolean(R.bool.default_reward_card_show_rewards_as_points);
        int currencyToPointsMultiplier = context.getResources().getInteger(R.integer.default_reward_card_currency_to_points_multiplier);
        String[] rewardTypes = context.getResources().getStringArray(R.array.default_reward_types);
        boolean shouldHideEmptyRedeemableRewardTypes = context.getResources().getBoolean(R.bool.default_should_hide_empty_redeemable_reward_types);
        boolean shouldRedeemRewardAfterEffectiveDate = context.getResources().getBoolean(R.bool.default_redeem_rewards_after_effective_date);
        boolean shouldHideProgressBarBeforeEffectiveData = context.getResources().getBoolean(R.bool.default_hide_progress_bar_before_effective_date);
        boolean shouldHideImprovementGoalBeforeEffectiveDate = context.getResources().getBoolean(R.bool.default_hide_improvement_goal_before_effective_date);
        boolean showPointsGroupingSeparator = context.getResources().getBoolean(R.bool.default_show_rewards_points_grouping_separator);
        RewardCardConfig defaultRewardCardConfigConfig = new RewardCardConfig(showCurrencySymbol,
                roundToWhole,
                showProgressBar,
                showImprovementGoal,
                shouldHideProgressBarBeforeEffectiveData,
                shouldHideImprovementGoalBeforeEffectiveDate,
                shouldRedeemRewardAfterEffectiveDate,
                rewardTypes,
                shouldHideEmptyRedeemableRewardTypes,
                showRewardsAsPoints,
                currencyToPointsMultiplier,
                showPointsGroupingSeparator);

        String searchValue = ConfigUtils.getConfigValue(context.getString(R.string.mobile_config_key_reward_card_config), "");

        RewardCardConfig rewardCardConfigResult;

        try {
            rewardCardConfigResult = new Gson().fromJson(searchValue, new TypeToken<RewardCardConfig>() {
            }.getType());
        } catch (Exception exception) {
            CLog.e("Unable to deserialize reward card config: %s", searchValue, exception);
            rewardCardConfigResult = null;
        }

        if (rewardCardConfigResult == null) {
            rewardCardConfigResult = defaultRewardCardConfigConfig;
        } else {
            rewardCardConfigResult.setDefaults(defaultRewardCardConfigConfig);
        }

        return rewardCardConfigResult;
    }

    /**
     * Compares the type with the configured gift-card and donation identifiers; any other value,
     * including unknown ones, gets the cash-equivalent label.
     */
    public static String getRewardDisplayType(Context context, String rewardType) {
        if (rewardType.equals(context.getString(R.string.rewards_tab_gift_card_config))) {
            return context.getResources().getString(R.string.rewards_tab_gift_card);
        } else if (rewardType.equals(context.getString(R.string.rewards_tab_donations_config))) {
            return context.getResources().getString(R.string.rewards_tab_donations);
        } else {
            return context.getResources().getString(R.string.rewards_tab_cash_equivalent);
        }
    }

    public static String getRewardScoreMetric(Context context) {
        String configKey = context.getString(R.string.mobile_config_key_rewards_score_metric);
        String configValue = ConfigUtils.getConfigValue(configKey, "");

        // An unset or unknown metric key returns an empty string instead of a label.
        if (configValue != null && rewardScoreMap.containsKey(configValue)) {
            return context.getString(rewardScoreMap.get(configValue));
        }

        return "";
    }

    /**
     * Levels pair the i-th threshold with the i-th amount from two resource arrays, so the amount
     * array needs at least as many entries as the threshold array. Unparsable numbers here throw
     * NumberFormatException, unlike the JSON step below, which is guarded.
     */
    public static RewardSettings getRewardSettingsConfig(Context context) {
        ArrayList<RewardSettings.RewardLevels> scoreThresholds = new ArrayList<>();
        int scoreThresholdCount = context.getResources().getStringArray(R.array.default_score_threshold).length;
        String[] scoreThresholdArray = context.getResources().getStringArray(R.array.default_score_threshold);
        String[] rewardAmountArray = context.getResources().getStringArray(R.array.default_reward_amount);

        for (int i = 0; i < scoreThresholdCount; i++) {
            scoreThresholds.add(i, new RewardSettings.RewardLevels(Float.parseFloat(scoreThresholdArray[i]), Float.parseFloat(rewardAmountArray[i])));
        }

        String rewardUnits = context.getResources().getString(R.string.default_reward_units);
        String programStartDateTime = context.getString(R.string.default_program_start_date_time);
        String programEndDateTime = context.getString(R.string.default_program_end_date_time);
        int rewardIntervalDays = context.getResources().getInteger(R.integer.default_reward_interval_days);
        int minimumDistanceKm = context.getResources().getInteger(R.integer.default_minimum_distance_km);
        String[] allowedRewardAmounts = context.getResources().getStringArray(R.array.default_allowed_to_redeem_reward_amounts);

        RewardSettings defaultRewardSettings =
                new RewardSettings(scoreThresholds,
                        rewardUnits,
                        programStartDateTime,
                        programEndDateTime,
                        rewardIntervalDays,
                        minimumDistanceKm,
                        allowedRewardAmounts);

        String rewardSettingsConfig = context.getString(R.string.mobile_config_key_rewards_settings);
        String rewardSettingsJsonString = ConfigUtils.getConfigValue(rewardSettingsConfig, "");
        RewardSettings result;

        try {
            result = new Gson().fromJson(rewardSettingsJsonString, new TypeToken<RewardSettings>() {
            }.getType());
        } catch (Exception exception) {
            CLog.e("Unable to deserialize reward settings config: %s", rewardSettingsJsonString, exception);
            result = null;
        }

        // The parsed object gets the resource defaults through setDefaults; null, from an empty
        // config or a failed parse, means the defaults are returned unchanged.
        if (result != null) {
            result.setDefaults(defaultRewardSettings);
        } else {
            result = defaultRewardSettings;
        }

        return result;
    }

    /**
     * True only when a cached profile has an effective date and the reference time is strictly
     * after it. The reference time is the stored SERVER_TIMESTAMP when non-zero, otherwise the
     * device clock.
     */
    public static boolean isEffectiveDateReached() {
        boolean isEffectiveDateReached = false;
        Profile currentProfile = DataCache.get().currentProfile.getValue();
        if (currentProfile != null) {
            Date effectiveDate = currentProfile.effectiveDate;
            if (effectiveDate != null) {
                DateTime effectiveDateAsDateTime = new DateTime(effectiveDate);
                long timeStamp = AppPrefs.get().getLong("SERVER_TIMESTAMP", 0);
                DateTime currentDateTime = timeStamp != 0 ? new DateTime(timeStamp) : new DateTime();
                isEffectiveDateReached = currentDateTime.isAfter(effectiveDateAsDateTime);
            }
        }

        return isEffectiveDateReached;
    }

    public static void setShouldShowFirstDriveRewardDialog(DwApp dwApp, boolean shouldShowFirstDriveRewardDialog) {
        // The key carries the user ID so each account keeps its own flag, and
        // shouldShowFirstDriveRewardDialog builds the same key; apply writes to the retained
        // preferences asynchronously.
        String preferenceKey = "PREF_SHOULD_SHOW_FIRST_DRIVE_REWARD_DIALOG" + UserManager.get(dwApp).getUserID();
        AppPrefs.getRetainedSp().edit().putBoolean(preferenceKey, shouldShowFirstDriveRewardDialog).apply();
    }

    private static boolean shouldDisplayRewardsDateInDdMmFormat(Context context) {
        String configKey = context.getResources().getString(R.string.mobile_config_key_rewards_date_dd_mm);
        Boolean configEnabled = ConfigUtils.isConfigEnabled(context, configKey, R.bool.rewards_date_dd_mm_format);
        // When the config lookup returns null, the resource flag decides.
        return configEnabled == null ? context.getResources().getBoolean(R.bool.rewards_date_dd_mm_format) : configEnabled;
    }

    /**
     * All four conditions must hold: the feature is enabled on the app, the per-user flag was set
     * true (it reads false when never set), the balance is positive, and no rewards are claimed. A
     * null app returns false; with a non-null app, rewardBalance must be non-null.
     */
    public static boolean shouldShowFirstDriveRewardDialog(DwApp dwApp, RewardBalance rewardBalance) {
        boolean shouldShow = false;
        if (dwApp != null) {
            String key = "PREF_SHOULD_SHOW_FIRST_DRIVE_REWARD_DIALOG" + UserManager.get(dwApp).getUserID();

            if (dwApp.isFirstDriveRewardDialogEnabled() && AppPrefs.getRetainedSp().getBoolean(key, false)
                    && rewardBalance.getBalance() > 0 && rewardBalance.getNumRewardsClaimed() == 0) {
                shouldShow = true;
            }
        }

        return shouldShow;
    }

    /**
     * Unlike the drive dialog, this flag is read from Sp under a key without the user ID and
     * counts as true until written; the checks short-circuit, so the balance is read only when
     * both flags pass.
     */
    public static boolean shouldShowFirstRewardDialog(DwApp dwApp, RewardBalance rewardBalance) {
        if (dwApp == null) {
            return false;
        }

        return dwApp.getResources().getBoolean(R.bool.enableFirstRewardToRedeemDialog)
                && Sp.get().getBoolean("PREF_SHOULD_SHOW_FIRST_REWARD_TO_REDEEM_DIALOG", true)
                && rewardBalance.getEverEligibleValue()
                && rewardBalance.getNumRewardsClaimed() == 0;
    }
}

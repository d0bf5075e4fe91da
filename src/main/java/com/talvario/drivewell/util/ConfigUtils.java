/*
 * Static helpers that answer feature flags and settings by first looking up a remote mobile
 * configuration key in the client configuration manager held statically on DwApplication, and
 * otherwise falling back to values bundled as Android resources. Most lookups follow one path:
 * resolve the key name from a string resource, check that the manager exists and has the key, then
 * read a boolean, string, integer or JSON value, else read the bool, integer or array resource.
 * Structured values are parsed with org.json for single sub keys or with Gson into model classes,
 * and most parse failures are logged and replaced by the bundled default. Because the manager is
 * shared static state, each result reflects whatever configuration it holds at call time;
 * refreshConfigsOnAppStartUp asks three other configuration holders to reload.
 */
package com.talvario.drivewell.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.configuration.ClientConfigurationManager;
import com.talvario.drivewell.app.configuration.MileageConfig;
import com.talvario.drivewell.app.configuration.TripLabelingTimeLimitConfig;
import com.talvario.drivewell.features.hardbrakingalert.data.model.AudioAlertConfig;
import com.talvario.drivewell.types.BrandingFeatures;
import com.talvario.drivewell.types.DateConversionConfig;
import com.talvario.drivewell.types.TabOrderConfig;
import com.talvario.drivewell.types.configuration.BluetoothPermissionsConfig;
import com.talvario.drivewell.types.configuration.NotificationsPermissionConfig;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUtils {
    /**
     * Log tag used by most error logs here; a few methods log under a caller-supplied tag or the
     * branding feature name instead.
     */
    private static final String TAG = "ConfigUtils";

    /**
     * Builds the phone-only Bluetooth permission settings by combining a Gson-parsed server model
     * with one built from two bool resources (onboarding enabled, lockouts enabled).
     */
    public static BluetoothPermissionsConfig bluetoothPermissionsConfig(Context context) {
        BluetoothPermissionsConfig serverDefault = modelFromConfig(context, BluetoothPermissionsConfig.class, R.string.mobile_config_key_phone_only_bt_permissions);
        Resources resources = context.getResources();
        BluetoothPermissionsConfig localDefault = new BluetoothPermissionsConfig(resources.getBoolean(R.bool.phone_only_bluetooth_onboarding_enabled), resources.getBoolean(R.bool.phone_only_bluetooth_lockouts_enabled));
        // modelFromConfig returns null both when the key is absent or empty and when parsing
        // fails, so in either case only the resource values are used.
        if (serverDefault == null) {
            return localDefault;
        }
        // The parsed model is kept, but first receives the resource-built object through
        // setDefaults, so both sources reach the caller in one object.
        serverDefault.setDefaults(localDefault);
        return serverDefault;
    }

    /**
     * Returns the configured brand image URL, substituting the profile's group id for a
     * placeholder token when possible, or null when the manager is missing or has no such key.
     */
    public static String getBrandImagePath(Context context, Profile profile) {
        // get config for the image path
        String mobileConfigBrandImageUrl = context.getString(R.string.mobile_config_key_brand_image);
        if (DwApplication.mClientConfigManager != null
                && DwApplication.mClientConfigManager.hasKey(mobileConfigBrandImageUrl)) {

            String mobileConfigBrandImageUrlValue = DwApplication.mClientConfigManager.getString(mobileConfigBrandImageUrl);
            String imageUrlPlaceHolder = context.getString(R.string.brand_image_url_placeholder);
            if (!TextUtils.isEmpty(imageUrlPlaceHolder)
                    && mobileConfigBrandImageUrlValue.contains(imageUrlPlaceHolder) && profile != null) {
                // a place holder is present: substitute the profile's group id when there is one
                if (profile.groupId != null) {
                    return mobileConfigBrandImageUrlValue
                            .replace(imageUrlPlaceHolder, profile.groupId);
                }
            }

            // Reached when no substitution was made: no placeholder match, no profile, or a null
            // groupId. The stored URL is then returned exactly as configured, placeholder
            // included.
            return DwApplication.mClientConfigManager.getString(mobileConfigBrandImageUrl);
        } else {
            return null;
        }
    }

    /**
     * Returns the manager's JSON object for the key, or null when the manager is missing or lacks
     * the key; callers must handle null.
     */
    public static JSONObject getConfigJSON(String key) {
        JSONObject jsonObject = null;
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(key)) {
            jsonObject = DwApplication.mClientConfigManager.getJSON(key);
        }
        return jsonObject;
    }

    /**
     * String lookup that is the base of most helpers below. The fallback is returned only when the
     * manager is null or the key is absent; a present key with an empty value returns the empty
     * string, not the fallback.
     */
    public static String getConfigValue(String key, String fallback) {
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(key)) {
            return DwApplication.mClientConfigManager.getString(key);
        }
        return fallback;
    }

    /**
     * Reads streaks from mobile configuration. The incoming DTO has 2 nested objects,
     * <ul>
     * <li> one within other.
     * </ul>
     */
    public static List<String> getConfiguredStreaks(Context context) {
        // Delegates the two-level lookup to getSingleKeyList, which yields an empty list, never
        // null, on a missing key, a missing sub key or a parse error.
        List<String> streakList = getSingleKeyList(
                context,
                String.class,
                R.string.mobile_config_key_streaks_categories,
                R.string.mobile_config_sub_key_streaks
        );
        List<String> defaultTrendsList = Arrays.asList(context.getResources().getStringArray(R.array.streaks_candidates_screen));
        // Falls back to the bundled array only when the configured list is empty. The fallback
        // comes from Arrays.asList, so it is fixed-size and callers cannot add or remove entries
        // in that case.
        if (streakList.isEmpty()) streakList = defaultTrendsList;

        return streakList;
    }

    /**
     * Reads the UTC formatter settings as a JSON string and parses it with Gson; the resource pair
     * (discount, expiration date) is used when parsing yields nothing.
     */
    public static DateConversionConfig getDateConversionConfig(Context context) {
        // The empty-string fallback means a missing key reaches Gson as "", which Gson turns into
        // null, so the resource default is selected below.
        String config = getConfigValue(context.getString(R.string.mobile_config_use_utc_formatter), "");
        DateConversionConfig defaultConfig = new DateConversionConfig(
                context.getResources().getBoolean(R.bool.discount_use_utc_formatter),
                context.getResources().getBoolean(R.bool.expiration_date_use_utc_formatter)
        );

        DateConversionConfig mobileConfig = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<DateConversionConfig>() {
            }.getType();
            mobileConfig = gson.fromJson(config, type);
        } catch (Exception e) {
            CLog.e("Unable to deserialize date conversion config: %s", config, e);
        }
        return mobileConfig != null ? mobileConfig : defaultConfig;
    }

    /**
     * Chooses between a locale-style pattern and an ISO-style pattern for either dates or times,
     * with ISO decided by isISOFormatEnabled.
     */
    public static DateFormat getDateFormat(Context context, boolean isDate) {
        Locale locale = Locale.getDefault();
        String localeFormat = "MMM dd, yyyy";
        String isoFormat = "yyyy-MM-dd";
        // With a null context the hard-coded patterns are used instead of resources, and
        // isISOFormatEnabled returns false for null, so the result is always the "MMM dd, yyyy" or
        // "h:mm a" formatter.
        String defaultDatePattern = context != null ? context.getResources().getString(R.string.default_date_format_pattern) : localeFormat;
        String isoDatePattern = context != null ? context.getResources().getString(R.string.iso_date_format_pattern) : isoFormat;

        String localePattern = "h:mm a";
        // Time formatting has no resource override: 12-hour "h:mm a" by default and 24-hour
        // "HH:mm" under ISO. For example, 14:05 prints as "2:05 PM" by default and "14:05" with
        // ISO enabled.
        String defaultPattern = isDate ? defaultDatePattern : localePattern;
        SimpleDateFormat defaultFormatter = new SimpleDateFormat(defaultPattern, locale);

        String dateTimeFormatIso = "HH:mm";
        String isoPattern = isDate ? isoDatePattern : dateTimeFormatIso;

        return isISOFormatEnabled(context, isDate) ? new SimpleDateFormat(isoPattern, locale) : defaultFormatter;
    }

    /**
     * Returns a formatter set to UTC: for dates a fixed "MM/dd/yyyy" pattern, for times the same
     * pattern getDateFormat picks for times.
     */
    public static DateFormat getDateInUTCTimezone(Context context, boolean isDate) {
        String dateFormatAmi = "MM/dd/yyyy";
        // The cast holds because getDateFormat builds a SimpleDateFormat on both of its branches.
        // Each call creates a new formatter, so setting the time zone here does not affect other
        // callers.
        SimpleDateFormat formatter = isDate ?
                new SimpleDateFormat(dateFormatAmi)
                : (SimpleDateFormat) getDateFormat(context, false);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter;
    }

    /**
     * Returns the colors used to tint family sharing profile icons, either four derived from theme
     * colors or the bundled color array.
     */
    public static int[] getFamilySharingProfileColorPalette(Context context) {
        if (isUsingNewFamilyProfilePalette(context)) {
            int[] newFamilyProfileColors = new int[4];

            int primaryColor = context.getResources().getColor(R.color.tool_bar);
            int secondaryColor = context.getResources().getColor(R.color.overall_line);
            // Fixed order of four: primary, secondary at half alpha, primary at half alpha,
            // secondary. AppUtils produces a color string that Color.parseColor turns back into an
            // int.
            newFamilyProfileColors[0] = primaryColor;
            newFamilyProfileColors[1] = Color.parseColor(AppUtils.convertTo50percentAlphaString(secondaryColor));
            newFamilyProfileColors[2] = Color.parseColor(AppUtils.convertTo50percentAlphaString(primaryColor)); // 50% Alpha Primary
            newFamilyProfileColors[3] = secondaryColor;
            return newFamilyProfileColors;
        } else {
            // The legacy palette's length comes from the resource array, so the result may have
            // any size, including zero for an empty array.
            TypedArray familyProfileColors = context.getResources().obtainTypedArray(
                    R.array.user_icon_color_iterator);
            int[] colors;
            try {
                int colorCount = familyProfileColors.length();
                colors = new int[colorCount];
                for (int i = 0; i < colorCount; i++) {
                    // Default color shouldn't really be used. Setting it to transparent makes debugging easier.
                    colors[i] = familyProfileColors.getColor(i, 0);
                }
                return colors;
            } finally {
                // Recycling in finally releases the TypedArray even if reading a color throws, and
                // it runs after the colors have been copied into the int array.
                familyProfileColors.recycle();
            }
        }
    }

    /**
     * Parses a configured string value with the shared GsonHelper instance and returns
     * defaultValue when the key is missing or empty, parsing throws a syntax error, or the parsed
     * result is null.
     */
    public static <T> T getParsedConfigValue(String configKey, T defaultValue) {
        String reversGeoCodingEnabledValue = getConfigValue(configKey, "");

        if (reversGeoCodingEnabledValue != null && !reversGeoCodingEnabledValue.isEmpty()) {
            try {
                T parsedValue = GsonHelper.getGson().fromJson(reversGeoCodingEnabledValue, new TypeToken<T>()
                {
                }.getType());
                if (parsedValue != null) {
                    return parsedValue;
                }
            } catch (JsonSyntaxException e) {
                CLog.e(TAG, "Unable to parse " + configKey + " mobile config: ", e);
            }
        }
        return defaultValue;
    }

    /**
     * Reads a config value that is a JSON object and parses the array stored under one sub key
     * into a list of clazz. For example, the value {"k":["a","b"]} with sub key "k" yields
     * ["a","b"].
     */
    public static <T> List<T> getSingleKeyList(Context context, Class<T> clazz, int keyId, int subKeyId) {
        String config = getConfigValue(context.getString(keyId), "");
        String subConfig = context.getString(subKeyId);
        // A missing key arrives as "" through the fallback and skips parsing, going straight to
        // the empty list.
        if (!config.isEmpty()) {
            try {
                JSONObject jTrends = new JSONObject(config);
                if (jTrends.has(subConfig)) {
                    // getParameterized builds List<clazz> at runtime, so Gson creates elements of
                    // the requested class, such as Integer, rather than its default number type.
                    Type targetClassType = TypeToken.getParameterized(List.class, clazz).getType();
                    Gson gson = new Gson();
                    // getString returns the array as its JSON text, which Gson then parses. A sub
                    // key holding a non-array value makes Gson throw, and that is caught below.
                    return (List<T>) gson.fromJson(jTrends.getString(subConfig), targetClassType);
                }
            } catch (Exception e) {
                CLog.e(TAG, String.format("Unexpected error reading sub config %s from config: %s", subConfig, config), e);
            }
        }

        return new ArrayList<>();
    }

    /**
     * Reads the trend chart order from mobile configuration, falling back to the bundled order.
     *
     * @param isFamily Whether or not this is being called from family profile
     * @return List of ids of trend views to render, in order.
     */
    public static List<String> getTrendsOrder(Context context, boolean isFamily) {
        // Same two-level lookup as the streaks list; an empty result means nothing usable was
        // configured.
        List<String> trendsList = getSingleKeyList(
                context,
                String.class,
                R.string.mobile_config_key_trends_chart_order,
                R.string.mobile_sub_config_trends
        );
        List<String> defaultTrendsList = Arrays.asList(context.getResources().getStringArray(isFamily ? R.array.family_trends_handle_order : R.array.trend_order));
        // Both branches copy into a new ArrayList, so the caller always gets a resizable list even
        // when the fixed-size Arrays.asList default is used.
        List<String> reorderedTrendsList = new ArrayList<>();
        if (trendsList.size() > 0) {
            reorderedTrendsList.addAll(trendsList);
        } else {
            reorderedTrendsList.addAll(defaultTrendsList);
        }
        return reorderedTrendsList;
    }

    /**
     * Hours after a trip during which labeling is allowed. The server model wins only when it
     * exists and has non-null hours; otherwise the integer resource is used, so a config of {}
     * still falls back.
     */
    public static int getTripLabelingHours(Context context) {
        TripLabelingTimeLimitConfig tripLabelingTimeLimitConfig = getTripLabelingTimeLimitConfig(context);
        if (tripLabelingTimeLimitConfig == null || tripLabelingTimeLimitConfig.getHours() == null) {
            return context.getResources().getInteger(R.integer.hoursPostTripToLabel);
        }
        // Auto-unboxing of the Integer is safe here because null was ruled out just above.
        return tripLabelingTimeLimitConfig.getHours();
    }

    /**
     * Returns null on a missing, empty or unparseable value; both trip-labeling helpers treat that
     * as "use resources".
     */
    private static TripLabelingTimeLimitConfig getTripLabelingTimeLimitConfig(Context context) {
        return ConfigUtils.modelFromConfig(context, TripLabelingTimeLimitConfig.class, R.string.mobile_config_key_trip_labeling_time_limit);
    }

    /**
     * The application context is passed on, although isConfigEnabled uses the context only to read
     * the fallback bool resource.
     */
    public static boolean isAddVehicleEnabled(Context context) {
        return isConfigEnabled(
                context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_add_vehicles_enabled),
                R.bool.enableAddVehicles
        );
    }

    /**
     * Despite the boolean-style name, this returns the parsed AudioAlertConfig model, or null when
     * the key is missing, empty or unparseable.
     */
    public static AudioAlertConfig isAudioAlertsEnabled(Context context) {
        return modelFromConfig(context, AudioAlertConfig.class, R.string.mobile_config_audio_alert);
    }

    public static boolean isBluetoothConnectLockoutDismissible(Context context) {
        return isConfigEnabled(
                context,
                context.getString(R.string.mobile_config_key_phone_only_blte_connect_lockout_dismissible),
                R.bool.default_bluetooth_connect_lockout_dismissible
        );
    }

    /**
     * Resolves one branding feature: each enum case picks its own bool resource default and its
     * sub key inside the shared branding settings JSON.
     */
    public static boolean isBrandingFeatureEnabled(Context context, BrandingFeatures brandingFeatures) {
        if (context == null) {
            return false;
        }
        String mobileConfigBranding = context.getString(R.string.mobile_config_key_branding_settings);
        String brandingSubKey = "";
        // These starting values apply only to a feature with no case below; such a feature keeps
        // false and an empty sub key.
        boolean isEnabled = false;

        switch (brandingFeatures) {
            case BRANDING:
                isEnabled = context.getResources().getBoolean(R.bool.enable_branding);
                brandingSubKey = context.getString(R.string.mobile_sub_config_enable_branding);
                break;
            case AVATAR_RENDERING:
                isEnabled = context.getResources().getBoolean(R.bool.enable_avatar_rendering);
                brandingSubKey = context.getString(R.string.mobile_sub_config_enable_avatar);
                break;
            case STAR_BALANCE:
                isEnabled = context.getResources().getBoolean(R.bool.enable_star_balance);
                brandingSubKey = context.getString(R.string.mobile_sub_config_enable_star_balance);
                break;
        }

        if (DwApplication.mClientConfigManager != null
                && DwApplication.mClientConfigManager.hasKey(mobileConfigBranding)) {
            try {
                JSONObject jsonObject = new JSONObject(DwApplication.mClientConfigManager.getString(mobileConfigBranding));
                // A sub key that is present overrides the resource default. org.json's getBoolean
                // accepts true/false or the strings "true"/"false"; any other value throws and is
                // caught below.
                if (jsonObject.has(brandingSubKey)) {
                    isEnabled = jsonObject.getBoolean(brandingSubKey);
                }
            } catch (JSONException e) {
                // Invalid JSON or a non-boolean value keeps the resource default, which was
                // already assigned in the switch.
                CLog.e(brandingFeatures.getFeatureName(), "Unexpected error while reading the mobileui config value for branding feature. Using default value.", e);
            }
        }

        return isEnabled;
    }

    /**
     * Core boolean lookup. The remote value is used when the manager exists and has the key;
     * otherwise the bool resource with id defaultValue decides, so the result depends on the
     * context only for that fallback.
     */
    public static Boolean isConfigEnabled(Context context, String key, int defaultValue) {
        Boolean isConfigEnabled = null;
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(key)) {
            isConfigEnabled = DwApplication.mClientConfigManager.getBoolean(key);
        }
        return isConfigEnabled == null ? context.getResources().getBoolean(defaultValue) : isConfigEnabled;
    }

    /**
     * Plain remote-over-resource flag: a remote true or false always beats the
     * enableCumulativeScoreSwitch resource.
     */
    public static boolean isCumulativeScoreSwitchEnabled(Context context) {
        return isConfigEnabled(
                context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_cumulative_score_switch),
                R.bool.enableCumulativeScoreSwitch
        );
    }

    /**
     * Resource-only flag, with no remote configuration key consulted.
     */
    public static boolean isCurrencyFormattingEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.enable_currency_formatting);
    }

    public static boolean isDistractionContentEnabled(Context context) {
        String mobileConfigKey = context.getString(R.string.mobile_config_enable_distraction_content);
        boolean defaultValue = context.getResources().getBoolean(R.bool.enableDistractionContent);
        // Same rule as isConfigEnabled written inline: && binds tighter than ?:, so this reads as
        // (manager present and has key) ? remote value : resource default.
        return DwApplication.mClientConfigManager != null
                && DwApplication.mClientConfigManager.hasKey(mobileConfigKey) ?
                DwApplication.mClientConfigManager.getBoolean(mobileConfigKey) : defaultValue;
    }

    /**
     * Unlike its neighbours, this reads the manager directly, with no null check and no resource
     * fallback.
     */
    public static boolean isFamilySharingEnabled(Context context) {
        String groupConfigKey = context.getString(R.string.mobile_config_key_group_sharing);
        return DwApplication.mClientConfigManager.getBoolean(groupConfigKey);
    }

    public static boolean isFriendFeatureEnabled(Context context) {
        return isConfigEnabled(context, context.getString(R.string.mobile_config_key_friend_feature_enabled), R.bool.enableAddFriends);
    }

    /**
     * Resolution is delegated to DwApplication.resolveMobileConfig, given the key, the bool
     * resource default and the Boolean class; its result is cast and unboxed.
     */
    public static boolean isHIGPermissionScreenEnabled() {
        return (Boolean) DwApplication.resolveMobileConfig(R.string.mobile_config_key_android_hig_permission_screens,
                R.bool.shouldShowHIGPermissionScreens, Boolean.class);
    }

    /**
     * Decides ISO formatting separately for dates and times: both share one date/time config
     * object and differ only in the sub key read.
     */
    public static boolean isISOFormatEnabled(Context context, boolean isDate) {
        if (context == null) {
            return false;
        }
        String mobileConfigDateTime = context.getString(R.string.mobile_config_key_date_time);
        String isoFormat = isDate ?
                context.getString(R.string.mobile_sub_config_ISO_date) :
                context.getString(R.string.mobile_sub_config_ISO_time);
        // The resource default covers dates and times alike; only the remote object can set them
        // separately. For example, {"<date key>":true} with the resource false gives ISO dates and
        // default-style times.
        boolean isEnabled = context.getResources().getBoolean(R.bool.isISOFormatEnabled);

        if (DwApplication.mClientConfigManager != null
                && DwApplication.mClientConfigManager.hasKey(mobileConfigDateTime)) {
            try {
                JSONObject jsonObject = new JSONObject(
                        DwApplication.mClientConfigManager.getString(mobileConfigDateTime));

                isEnabled = jsonObject.has(isoFormat) ? jsonObject.getBoolean(isoFormat) : isEnabled;
            } catch (JSONException e) {
                CLog.e(TAG, "Unexpected error while reading the mobileui config value for ISO date format. " +
                        "Using default value.", e);
            }
        }

        return isEnabled;
    }

    /**
     * Remote-over-resource flag for the mileage history card, written inline like
     * isDistractionContentEnabled.
     */
    public static boolean isMarmaladeTripHistoryCardEnabled(Context context) {
        String fieldName = context.getString(R.string.mobile_config_key_mileage_history);
        boolean defaultValue = context.getResources().getBoolean(R.bool.isHistoryCardEnabled);
        return DwApplication.mClientConfigManager != null
                && DwApplication.mClientConfigManager.hasKey(fieldName) ?
                DwApplication.mClientConfigManager.getBoolean(fieldName) : defaultValue;
    }

    public static boolean isMileageContentEnabled(Context context) {
        // True when any of five sources enables mileage content: history, credit mode,
        // verification mode, the top-up card or the history card. Evaluation stops at the first
        // true.
        MileageConfig mileageConfig = MileageConfig.getMileageConfig(context);
        return mileageConfig.enableHistory || mileageConfig.isCreditMode()
                || mileageConfig.isVerificationMode() || isMileageTopUpCardEnabled(context)
                || isMarmaladeTripHistoryCardEnabled(context);
    }

    /**
     * Remote-over-resource flag for the mileage top-up card, also consulted by
     * isMileageContentEnabled.
     */
    public static boolean isMileageTopUpCardEnabled(Context context) {
        String fieldName = context.getString(R.string.mobile_config_key_mileage_top_up);
        boolean defaultValue = context.getResources().getBoolean(R.bool.isTopUpCardEnabled);
        return DwApplication.mClientConfigManager != null
                && DwApplication.mClientConfigManager.hasKey(fieldName) ?
                DwApplication.mClientConfigManager.getBoolean(fieldName) : defaultValue;
    }

    /**
     * Uses the passed context directly; only the fallback bool resource is read from it.
     */
    public static boolean isPremiumDistractionEventsDisplayEnabled(Context context) {
        return isConfigEnabled(
                context,
                context.getResources().getString(R.string.mobile_config_key_premium_distraction_events_display),
                R.bool.premium_distraction_events_display
        );
    }

    /**
     * Remote-over-resource flag written inline; the key and the default both come from resources
     * on the given context.
     */
    public static boolean isReverseGeoCodingEnabledV1(Context context) {
        String mobileConfigKey = context.getResources().getString(R.string.mobile_config_reverse_geo_enabled);
        boolean defaultValue = context.getResources().getBoolean(R.bool.isReverseGeoCodingEnabled);
        return DwApplication.mClientConfigManager != null
                && DwApplication.mClientConfigManager.hasKey(mobileConfigKey) ?
                DwApplication.mClientConfigManager.getBoolean(mobileConfigKey) : defaultValue;
    }

    /**
     * Remote-over-resource flag through isConfigEnabled, with enableRewards as the fallback.
     */
    public static boolean isRewardsEnabled(Context context) {
        return isConfigEnabled(context, context.getString(R.string.mobile_config_key_enable_rewards), R.bool.enableRewards);
    }

    /**
     * Resource-only flag with no remote override.
     */
    public static boolean isSpeedoCardLinkedToTrends(Context context) {
        return context.getResources().getBoolean(R.bool.isSpeedoCardLinkedToTrends);
    }

    /**
     * Reads one boolean sub key from a config value that is a JSON object. For example,
     * {"card":false} with sub key "card" returns false; a missing key, a missing sub key or
     * invalid JSON returns defaultValue.
     */
    public static boolean isSubConfigEnabled(String config, String subConfig, boolean defaultValue) {
        String isCardEnabledCfgString = getConfigValue(config, "");
        if (!isCardEnabledCfgString.isEmpty()) {
            try {
                JSONObject jCard = new JSONObject(isCardEnabledCfgString);
                if (jCard.has(subConfig)) {
                    return jCard.getBoolean(subConfig);
                }
            } catch (JSONException e) {
                CLog.e(TAG, String.format("Unexpected error reading reading sub config %s from config: %s", subConfig, isCardEnabledCfgString), e);
            }
        }
        return defaultValue;
    }

    /**
     * The server model's enabled flag wins only when the model exists and the flag is non-null;
     * otherwise the enableTripLabelingPrevention resource decides.
     */
    public static boolean isTripLabelingFeatureEnabled(Context context) {
        TripLabelingTimeLimitConfig tripLabelingTimeLimitConfig = getTripLabelingTimeLimitConfig(context);
        if (tripLabelingTimeLimitConfig == null || tripLabelingTimeLimitConfig.getEnabled() == null) {
            return context.getResources().getBoolean(R.bool.enableTripLabelingPrevention);
        }
        return tripLabelingTimeLimitConfig.getEnabled();
    }

    /**
     * Chooses which palette getFamilySharingProfileColorPalette builds: true gives the four
     * derived theme colors, false the bundled color array.
     */
    public static boolean isUsingNewFamilyProfilePalette(Context context) {
        String fieldName = context.getString(R.string.mobile_config_key_use_new_family_palette);
        boolean defaultValue = context.getResources().getBoolean(R.bool.enableFamilySharingProfilePalette);
        return DwApplication.mClientConfigManager != null
                && DwApplication.mClientConfigManager.hasKey(fieldName) ?
                DwApplication.mClientConfigManager.getBoolean(fieldName) : defaultValue;
    }

    /**
     * Returns the deep link config parsed with Gson, or null when the key is missing, since the
     * fallback here is null rather than "".
     */
    public static DeepLinkConfig loadDeepLinkConfig(Context context) {
        String configValue = getConfigValue(context.getString(R.string.mobile_config_deeplink_other_app), null);
        if (configValue != null) {
            Gson gson = new Gson();
            DeepLinkConfig deepLinkConfig = gson.fromJson(configValue, DeepLinkConfig.class);
            return deepLinkConfig;
        }

        return null;
    }

    /**
     * Generic Gson model loader shared by the permission, audio alert and trip labeling helpers.
     * An empty or missing value returns null without parsing, and any parse exception is logged
     * with the class's simple name before returning null.
     */
    public static <T> T modelFromConfig(Context context, Class<T> classOfT, int configNameId) {
        String mobileConfigKey = context.getString(configNameId);
        String configValue = getConfigValue(mobileConfigKey, "");
        if (TextUtils.isEmpty(configValue)) {
            return null;
        } else {
            try {
                Gson gson = new Gson();
                return gson.fromJson(configValue, classOfT);
            } catch (Exception e) {
                CLog.e(TAG, String.format("Failed to deserialize model %s from json", classOfT.getSimpleName()), e);
                return null;
            }
        }
    }

    /**
     * Same pattern as bluetoothPermissionsConfig: parse the server model, build a local default
     * from two bool resources (onboarding, settings), and hand that default to setDefaults when
     * the server model exists.
     */
    public static NotificationsPermissionConfig notificationsPermissionConfig(Context context) {
        NotificationsPermissionConfig serverDefault = modelFromConfig(context, NotificationsPermissionConfig.class, R.string.mobile_config_key_notifications_permission);
        Resources resources = context.getResources();
        NotificationsPermissionConfig localDefault = new NotificationsPermissionConfig(resources.getBoolean(R.bool.notifications_permission_onboarding_enabled), resources.getBoolean(R.bool.notifications_permission_settings_enabled));
        if (serverDefault == null) {
            return localDefault;
        } else {
            serverDefault.setDefaults(localDefault);
            return serverDefault;
        }
    }

    /**
     * Asks the tab order, mileage and impact configuration holders, in that order, to reload from
     * the current configuration; each is reached through its own static accessor.
     */
    public static void refreshConfigsOnAppStartUp(Context context) {
        TabOrderConfig.get(context).refreshConfig(context);
        MileageConfig.getMileageConfig(context).refreshConfig(context);
        ImpactManager.getInstance(context).refreshConfig(context);
    }

    /**
     * The remote key disables badges, so its value is inverted: a remote true returns false. Only
     * when the key is missing does the enableBadges resource decide, and that is used without
     * inversion.
     */
    public static boolean shouldEnableBadges(Context context) {
        Boolean isBadgesEnabled = isConfigEnabled(
                context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_profile_disable_badges)
        );

        return isBadgesEnabled == null ?
                context.getResources().getBoolean(R.bool.enableBadges)
                : !isBadgesEnabled;
    }

    /**
     * The remote key hides leaderboards, so a remote true returns false; when the key is absent or
     * the manager is missing, the enableLeaderboards resource is returned as is.
     */
    public static boolean shouldEnableLeaderboards(Context context) {
        Boolean isLeaderboardsEnabled = isConfigEnabled(
                context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_hide_leaderboards)
        );

        return isLeaderboardsEnabled == null ?
                context.getResources().getBoolean(R.bool.enableLeaderboards)
                : !isLeaderboardsEnabled;
    }

    /**
     * A hidden numeric score forces the card off, since this branch can only return false. The
     * dash score card key is consulted only when the score is shown.
     */
    public static boolean shouldEnableSpeedoCard(Context context) {
        if (shouldHideNumericScore(context)) return !shouldHideNumericScore(context);

        Boolean shouldHideDashScoreCard = isConfigEnabled(
                context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_disable_dash_score_card)
        );

        // The remote key disables the card, so its value is inverted; a missing key falls back to
        // the isDashScorecardEnabled resource unchanged.
        return shouldHideDashScoreCard == null ?
                context.getResources().getBoolean(R.bool.isDashScorecardEnabled)
                : !shouldHideDashScoreCard;
    }

    /**
     * Remote "disable" key, inverted; for example, a remote false enables labelling, and a missing
     * key uses the enableTripLabeling resource.
     */
    public static boolean shouldEnableTripLabelling(Context context) {
        Boolean disableTripLabelling = isConfigEnabled(
                context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_disable_trip_labeling)
        );

        return disableTripLabelling == null ?
                context.getResources().getBoolean(R.bool.enableTripLabeling)
                : !disableTripLabelling;
    }

    /**
     * Remote-over-resource hide flag, returned as read with no inversion, unlike the "should
     * enable" helpers above.
     */
    public static boolean shouldHideBadges(Context context) {
        return isConfigEnabled(
                context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_hide_badges),
                R.bool.isHideBadges
        );
    }

    /**
     * Remote-over-resource hide flag for driving tips, returned as read.
     */
    public static boolean shouldHideDrivingTips(Context context) {
        return isConfigEnabled(
                context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_hide_tips),
                R.bool.isHideDrivingTips
        );
    }

    /**
     * Returns the boolean stored under the three-metric card sub key of the metrics summaries
     * JSON, as read and with no inversion, starting from the three_metrics_summary_card resource.
     */
    public static boolean shouldHideEventsMetric(Context context, String logTag) {
        String mobileConfigMetricsKey = context.getString(R.string.mobile_config_key_metrics_summaries_settings);
        boolean isEventsMetricVisible = context.getResources().getBoolean(R.bool.three_metrics_summary_card);

        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(mobileConfigMetricsKey)) {
            try {
                JSONObject jsonObject = new JSONObject(DwApplication.mClientConfigManager.getString(mobileConfigMetricsKey));
                String card = context.getString(R.string.three_metric_card);
                if (jsonObject.has(card)) isEventsMetricVisible = jsonObject.getBoolean(card);
            } catch (JSONException e) {
                // Logged under the caller's tag; the resource value stays the result when the JSON
                // is invalid or the sub key is not a boolean.
                CLog.e(logTag, "Unexpected error while reading the mobileui config value for three metric display setting. Using default value.", e);
            }
        }

        return isEventsMetricVisible;
    }

    /**
     * A null context yields true, so the banner stays hidden when there is no context to read
     * resources from.
     */
    public static boolean shouldHideGyroWarningBanner(Context context) {
        if (context == null) {
            return true;
        }
        String hideMissingGyroBannerConfigGyro = context.getString(R.string.mobile_config_hide_missing_gyro_banner);
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(hideMissingGyroBannerConfigGyro)) {
            return DwApplication.mClientConfigManager.getBoolean(hideMissingGyroBannerConfigGyro);
        }
        return context.getResources().getBoolean(R.bool.shouldHideGyroBanner);
    }

    /**
     * Uses the passed context as is; the remote value beats the
     * hide_interactive_view_imperfect_trip resource.
     */
    public static boolean shouldHideInteractiveView(Context context) {
        return isConfigEnabled(
                context,
                context.getString(R.string.mobile_config_key_hide_congrats_imperfect_trip),
                R.bool.hide_interactive_view_imperfect_trip
        );
    }

    /**
     * Remote-over-resource hide flag for the latest trip card, returned as read.
     */
    public static boolean shouldHideLatestTripCard(Context context) {
        return isConfigEnabled(
                context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_hide_latest_trip_card),
                R.bool.isHideLatestTripCard
        );
    }

    /**
     * Also gates shouldEnableSpeedoCard, where a true result turns the speedometer card off before
     * its own key is read.
     */
    public static boolean shouldHideNumericScore(Context context) {
        return isConfigEnabled(context, context.getResources().getString(R.string.mobile_config_key_hide_numeric_score), R.bool.hideNumericScore);
    }

    /**
     * The three-argument isConfigEnabled always resolves to a remote or resource value, so the
     * null check here only guards the unboxing; true means the stars are hidden.
     */
    public static boolean shouldHideRatingBar(Activity activity) {
        Boolean tripCardRatingDisabled = isConfigEnabled(
                activity.getApplicationContext(),
                activity.getResources().getString(R.string.mobile_config_trip_card_hide_stars),
                R.bool.shouldHideTripCardStars
        );

        return tripCardRatingDisabled != null && tripCardRatingDisabled;
    }

    /**
     * Remote-over-resource hide flag for score text, returned as read.
     */
    public static boolean shouldHideScoreText(Context context) {
        return isConfigEnabled(
                context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_should_hide_score_text),
                R.bool.shouldHideScoreText
        );
    }

    /**
     * A null context returns false, so standby mode is shown by default when resources cannot be
     * read.
     */
    public static boolean shouldHideStandbyMode(Context context) {
        if (context == null) {
            return false;
        }

        String mobileConfigKey = context.getString(R.string.mobile_config_key_hide_standby_mode);
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(mobileConfigKey)) {
            return DwApplication.mClientConfigManager.getBoolean(mobileConfigKey);
        }

        // The fallback resource means "standby setting enabled", so it is inverted. For example,
        // enableStandbySetting true gives false, meaning not hidden. The remote value above is
        // returned without inversion.
        return !context.getResources().getBoolean(R.bool.enableStandbySetting);
    }

    /**
     * Remote-over-resource hide flag for the streaks card, returned as read.
     */
    public static boolean shouldHideStreaksCard(Context context) {
        return isConfigEnabled(context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_hide_streaks),
                R.bool.isHideStreaks
        );
    }

    /**
     * Remote-over-resource hide flag for the trends card, returned as read.
     */
    public static boolean shouldHideTrendsCard(Context context) {
        return isConfigEnabled(context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_hide_trends),
                R.bool.isHideTrends
        );
    }

    /**
     * The remote key hides the trips rating score card, so its value is inverted; a missing key
     * uses the shouldDisplayTripsRating resource unchanged.
     */
    public static boolean shouldShowScoreCard(Context context) {
        Boolean shouldDisplayTripScoreCard = isConfigEnabled(
                context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_hide_trips_rating_score_card)
        );

        return shouldDisplayTripScoreCard == null ?
                context.getResources().getBoolean(R.bool.shouldDisplayTripsRating)
                : !shouldDisplayTripScoreCard;
    }

    /**
     * Remote-over-resource flag deciding whether speeding popups appear when no speed limit
     * information is available.
     */
    public static boolean shouldShowSpeedingPopupWithoutSpeedLimit(Context context) {
        return isConfigEnabled(context,
                context.getResources().getString(R.string.mobile_config_key_contextual_speeding_map_popups),
                R.bool.showSpeedingContextualPopupWithoutLimitInfo
        );
    }

    /**
     * Reads the duration sub key from the same metrics summaries JSON as shouldHideEventsMetric,
     * with the default_enable_duration resource as the starting value.
     */
    public static boolean shouldShowSummaryCardDuration(Context context, String logTag) {
        String mobileConfigKey = context.getString(R.string.mobile_config_key_metrics_summaries_settings);
        boolean shouldShowDuration = context.getResources().getBoolean(R.bool.default_enable_duration);

        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(mobileConfigKey)) {
            try {
                JSONObject jsonObject = new JSONObject(DwApplication.mClientConfigManager.getString(mobileConfigKey));
                String durationIdentifier = context.getString(R.string.enable_duration);

                if (jsonObject.has(durationIdentifier)) {
                    shouldShowDuration = jsonObject.getBoolean(durationIdentifier);
                }
            } catch (JSONException e) {
                // Logged under the caller's tag; invalid JSON or a non-boolean sub key keeps the
                // resource default.
                CLog.e(logTag, "Unexpected error while reading the mobileui config value for enable duration. Using default value.", e);
            }
        }

        return shouldShowDuration;
    }


    /**
     * The remote key hides the dialog, so a remote true returns false; a missing key uses the
     * showTripLabelingDialog resource unchanged.
     */
    public static boolean shouldShowTripLabellingDialog(Context context) {
        Boolean hideTripLabellingDialog = isConfigEnabled(
                context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_hide_trip_labelling_dialog)
        );

        return hideTripLabellingDialog == null ?
                context.getResources().getBoolean(R.bool.showTripLabelingDialog)
                : !hideTripLabellingDialog;
    }

    /**
     * Remote-over-resource flag; true means all trip events are suppressed.
     */
    public static boolean shouldSuppressAllEvents(Context context) {
        return isConfigEnabled(
                context.getApplicationContext(),
                context.getResources().getString(R.string.mobile_config_key_hide_trip_events),
                R.bool.suppress_all_events
        );
    }

    /**
     * Remote-over-resource flag deciding whether an email must be validated before a support
     * request is sent.
     */
    public static boolean shouldValidateEmailToSendSupport(Context context) {
        return isConfigEnabled(
                context,
                context.getString(R.string.mobile_config_key_validate_email_to_send_support),
                R.bool.shouldValidateEmailToSendSupport
        );
    }

    /**
     * Remote-over-resource flag for the dismissible_lockouts_on_launch setting, read through the
     * passed context.
     */
    public static boolean showLockoutsOncePerLaunch(Context context) {
        return isConfigEnabled(
                context,
                context.getString(R.string.mobile_config_key_dismissible_lockouts_on_launch),
                R.bool.dismissible_lockouts_on_launch
        );
    }

    /**
     * Returns the integer event ids whose popups hide details: the configured list when it is
     * non-empty, else the bundled int array.
     */
    public static List<Integer> tripEventsToHideDetailsInPopup(Context context){
        List<Integer> defaultEvents = new ArrayList<>();
        int[] defaultSpeedingPopupEvents = context.getResources().getIntArray(R.array.trip_events_to_hide_details_in_popup);

        // The resource array is copied into a boxed list so both branches return the same
        // List<Integer> type.
        for (int event: defaultSpeedingPopupEvents){
            defaultEvents.add(event);
        }

        // Integer.class makes Gson build Integer elements; an empty list means no usable
        // configuration, so the defaults win.
        List<Integer> configuredSpeedingPopupEvents = getSingleKeyList(
                context,
                Integer.class,
                R.string.mobile_config_key_trip_events_to_hide_details_in_popup,
                R.string.mobile_sub_config_events
        );

        return !configuredSpeedingPopupEvents.isEmpty() ? configuredSpeedingPopupEvents : defaultEvents;
    }

    /**
     * Remote-only flag: a null context, a missing manager or an absent key all give false, with no
     * resource default.
     */
    public static boolean usesComboCard(Context context) {
        if (context == null) {
            return false;
        }

        String mobileConfigUsesComboCard = context.getString(R.string.mobile_config_key_use_combo_card);
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(mobileConfigUsesComboCard)) {
            return DwApplication.mClientConfigManager.getBoolean(mobileConfigUsesComboCard);
        }

        return false;
    }

    /**
     * Defaults to the legacy card (true) whenever there is no context, no manager, or no new
     * expanded-metrics key.
     */
    public static boolean usesLegacyExpandedDailyMetricCard(Context context) {
        if (context == null || DwApplication.mClientConfigManager == null) return true;

        String mobileConfigDailySummaryExpanded = context.getString(R.string.mobile_config_key_daily_summary_metrics_expanded);
        if (!DwApplication.mClientConfigManager.hasKey(mobileConfigDailySummaryExpanded)) return true;

        String mobileConfigDailySummaryExpandedLegacy = context.getString(R.string.mobile_config_key_daily_summary_metrics_expanded_legacy);
        // Once the new key exists, the legacy card is used only if the legacy key is also present
        // and true. For example, new key present with legacy key absent gives false.
        return DwApplication.mClientConfigManager.hasKey(mobileConfigDailySummaryExpandedLegacy)
                && DwApplication.mClientConfigManager.getBoolean(mobileConfigDailySummaryExpandedLegacy);
    }

    /**
     * Integer counterpart of getConfigValue: the fallback applies only when the manager is missing
     * or lacks the key.
     */
    public static int getConfigValue(String key, int fallback) {
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(key)) {
            return DwApplication.mClientConfigManager.getInteger(key);
        }
        return fallback;
    }

    /**
     * Unlike the three-argument form, this returns null instead of a resource default when the
     * context or key is null, the manager is missing or the key is absent; the "should
     * enable/show" helpers use that null to select their resource fallback.
     */
    public static Boolean isConfigEnabled(Context context, String key) {
        Boolean isEnabled = null;
        if (context == null || key == null) return null;
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(key)) {
            isEnabled = DwApplication.mClientConfigManager.getBoolean(key);
        }
        return isEnabled;
    }
}

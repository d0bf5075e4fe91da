/*
 * Gathers stateless static helpers used across the app. They map raw trip-event codes to
 * MapEventType and back, and turn score or trend handles into one canonical form. They also
 * convert units and round times. Permission and notification checks combine the device API level,
 * the app's target SDK, "requested" flags kept in AppPrefs, and remote configuration. The only
 * shared state they read is the current profile in DataCache, preferences through AppPrefs and Sp,
 * and the runtime client configuration held by DwApplication. Several checks build on one another:
 * willShowLockout calls the notification screen checks, which rely on hasNotificationSupport and
 * createNotificationChannelsOnStart.
 */
package com.talvario.drivewell.util;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BulletSpan;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.configuration.ClientConfigurationManager;
import com.talvario.drivewell.types.ScoreHistory;
import com.talvario.sdk.CLog;
import com.talvario.sdk.NotificationHelper;
import com.talvario.sdk.types.MapEventType;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.UserTransportationMode;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.Sp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Event code that getMapEventType maps to UNKNOWN; shouldSuppressEvent checks for it
     * separately and uses the idle-time suppression setting.
     */
    private static final int IDLE_TIME_ID = 9;
    /**
     * Kilometres-to-miles factor used by getAsMiles; MILES_TO_KM_PARAMETER below is its
     * approximate inverse for getAsKilometers.
     */
    private static final double KM_TO_MILES_PARAMETER = 0.621371;
    public static final double MILES_TO_KM_PARAMETER = 1.60934;
    /**
     * Prefix for the per-user preference key; getCrashAssistSettingsSPKey appends the current
     * profile's shortUserId.
     */
    public static final String CRASH_ASSIST_SETTINGS = "crash_assist_setting_enabled_";
    /**
     * These trend names match the strings returned by getTrendsHandle and matched in
     * getScoreHandle.
     */
    public static final String TRENDS_ACCEL = "ACCELERATION";
    public static final String TRENDS_BRAKE = "BRAKING";
    public static final String TRENDS_SPEEDING = "SPEEDING";
    public static final String TRENDS_CORNERING = "CORNERING";
    public static final String TRENDS_DISTRACTION = "DISTRACTION";
    public static final String TRENDS_DISTANCE = "DISTANCE";
    public static final String TRENDS_OVERALL = "OVERALL";
    public static final String TRENDS_SMOOTHNESS = "SMOOTHNESS";
    public static final String TRENDS_TIME_OF_DAY = "TIME_OF_DAY";
    public static final String TRENDS_ROADS = "ROADS";
    public static final String TRENDS_COVERAGE = "COVERAGE";
    public static final String TRENDS_NIGHT = "NIGHT";

    /**
     * Compares only the calendar date and ignores time of day; isDateWithinGivenRange uses it so
     * that any time on the boundary day counts.
     */
    public static final DateTimeComparator dateOnlyComparator = DateTimeComparator.getDateOnlyInstance();

    /**
     * Maps a raw trip-event code to its map type. Codes 1 and 6 both give PHONE_MOVED. Any code
     * outside 1–8, such as 9 for idle time, gives UNKNOWN.
     */
    public static MapEventType getMapEventType(int tripEventType) {
        MapEventType mapEventType;
        switch (tripEventType) {
            case 1:
                mapEventType = MapEventType.PHONE_MOVED;
                break;
            case 2:
                mapEventType = MapEventType.HARD_BRAKE;
                break;
            case 3:
                mapEventType = MapEventType.HARD_TURN;
                break;
            case 4:
                mapEventType = MapEventType.HARD_ACCEL;
                break;
            case 5:
                mapEventType = MapEventType.SPEEDING;
                break;
            case 6:
                mapEventType = MapEventType.PHONE_MOVED;
                break;
            case 7:
                mapEventType = MapEventType.CALLING;
                break;
            case 8:
                mapEventType = MapEventType.TAPPING;
                break;
            default:
                mapEventType = MapEventType.UNKNOWN;
                break;
        }
        return mapEventType;
    }

    /**
     * Treats the input as seconds. With roundUp true it returns the leftover minutes, rounded and
     * wrapped into 0–59. With roundUp false it returns whole hours, carrying one hour when the
     * leftover minutes round up to 60. Example: 5400 gives 30 with roundUp and 1 without.
     */
    public static long getRoundedTime(double qtrHours, boolean roundUp) {
        double roundedMins;

        // At or above one hour only the remainder past whole hours counts as minutes. Below one
        // hour the whole value is minutes, for example 1800 gives 30.
        if (qtrHours >= 3600) {
            double mins = (qtrHours % 3600) / 60;
            roundedMins = mins;
        } else {
            double qtrs = qtrHours / 60;
            roundedMins = qtrs;
        }

        // The cast applies to the input before the integer division, so the division truncates:
        // 7170 gives 1.
        long hours = (int) qtrHours / 3600;

        // Without rounding up, hours stand unchanged unless the minutes would round to a full 60.
        if (!roundUp && (roundedMins < 59.5)) {
            return hours;
        } else {
            long roundedQtrs = (int) Math.round(roundedMins) % 60;

            if (roundUp) {
                return roundedQtrs;
            }

            // Example: 7170 leaves 59.5 minutes, which round to 60 and wrap to 0, so the hour
            // count rises from 1 to 2.
            if (roundedQtrs == 0 && roundedMins > 0 && roundedMins >= 59.5) {
                hours = hours + 1;
            }

            return hours;
        }
    }

    public static int getDistractionTitle(MapEventType type) {
        switch (type) {
            case PHONE_MOVED:
                return R.string.mapTripLegendPhoneMotion;
            default:
                return R.string.mapTripTapping;
        }
    }

    /**
     * Math.round rounds halves up, so 1.25 becomes 12.5, then 13, then 1.3.
     */
    public static double roundToOneDecimal(double num) {
        double val = Math.round(num * 10);
        val /= 10;
        return val;
    }

    public static double getAsMiles(double kilometers) {
        return kilometers * KM_TO_MILES_PARAMETER;
    }

    /**
     * Example: 10 km is 6.21371 miles, which rounds to 6.0. The result stays a double holding a
     * whole number.
     */
    public static double getAsRoundedMiles(double kilometers) {
        return Math.round(getAsMiles(kilometers));
    }

    public static double getAsKilometers(double miles) {
        return miles * MILES_TO_KM_PARAMETER;
    }

    /**
     * Uses the template with speed only when the speed is zero or more and the orphan flag is
     * false. A negative speed, such as -1, selects the template without speed and takes just the
     * label and start time.
     */
    public static String getFormattedDistractionString(Context context, String startTime, double speed, String speedDescription, String eventLabel, boolean fidoDistractionOrphan) {
        if (speed >= 0 && !fidoDistractionOrphan) {
            return String.format(context.getString(R.string.mapTripPremiumEventDefault), eventLabel, startTime, speed, speedDescription);
        }
        return String.format(context.getString(R.string.mapTripPremiumEventDefaultNoSpeed), eventLabel, startTime);
    }

    /**
     * Reverse of getMapEventType. Types with no case here, such as UNKNOWN, keep the starting
     * value 10.
     */
    public static int getRawEventType(MapEventType mapEventType) {
        int rawInt = 10;
        switch (mapEventType) {
            case PHONE_MOVED:
                rawInt = 1;
                break;
            case HARD_BRAKE:
                rawInt = 2;
                break;
            case HARD_TURN:
                rawInt = 3;
                break;
            case HARD_ACCEL:
                rawInt = 4;
                break;
            case SPEEDING:
                rawInt = 5;
                break;
            case CALLING:
                rawInt = 7;
                break;
            case TAPPING:
                rawInt = 8;
                break;
        }
        // Overrides the case above, so PHONE_MOVED always yields 6. getMapEventType maps both 1
        // and 6 to PHONE_MOVED.
        if (mapEventType == MapEventType.PHONE_MOVED) {
            rawInt = 6;
        }
        return rawInt;
    }

    /**
     * Exact, case-sensitive match on the prefix. Any other string falls back to "TOTAL". A null
     * prefix makes the String switch throw NullPointerException.
     */
    public static String getAchievementHandle(String handlePrefix) {
        switch (handlePrefix) {
            case "speeding":
                return "SPEEDING";
            case "smoothness":
                return "SMOOTH";
            case "accel":
                return "ACCEL";
            case "braking":
                return "BRAKE";
            case "turning":
                return "TURN";
            case "timeofday":
                return "TOD";
            case "distraction":
                return "DISTRACTION";
            default:
                return "TOTAL";
        }
    }

    /**
     * A null context is treated as not granted rather than passed on to ContextCompat.
     */
    public static boolean permissionGranted(Context context, String permission) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops at the first permission that is missing. For a non-null context, an empty array
     * returns true.
     */
    public static boolean permissionsGranted(Context context, String[] permissions) {
        if (context == null) {
            return false;
        }

        for (String permission : permissions) {
            if (!permissionGranted(context, permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * The hard lockout appears only when notifications are currently off and the permission screen
     * would also be shown.
     */
    public static boolean showNotificationPermissionLockout(Context context) {
        return !notificationsEnabled(context) && showNotificationPermissionScreen(context);
    }

    /**
     * Decides whether to show the onboarding notification-permission screen. The rule differs by
     * whether the runtime POST_NOTIFICATIONS permission applies, which needs both an Android 13
     * device and a target SDK of 33 or more.
     */
    public static boolean showNotificationPermissionScreen(Context context) {

        if (hasNotificationSupport(context)) {
            // Shown while the permission is missing, unless the stored preference (default true)
            // has turned the screen off.
            return !permissionGranted(context, Manifest.permission.POST_NOTIFICATIONS) &&
                    Sp.get().getBoolean("PREF_SHOW_NOTIFICATION_SCREEN", true);
        } else {
            // On a device below Android 13, createNotificationChannelsOnStart returns true, so
            // this branch returns false there. It can only be true on an Android 13 device
            // targeting below 33, when onboarding is enabled in config and no channels exist yet.
            return !createNotificationChannelsOnStart(context) &&
                    !hasNotificationChannels(context) &&
                    ConfigUtils.notificationsPermissionConfig(context).getOnboardingEnabled();
        }
    }

    /**
     * Offers the settings banner on API 26 and above when config enables it, and either app
     * notifications are off or every channel is muted.
     */
    public static boolean showNotificationPermissionSettingsBanner(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The SDK check comes first, so notificationChannelsDisabled, which reads channels (an API
        // 26 call), is reached only on API 26 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ConfigUtils.notificationsPermissionConfig(context).getSettingsEnabled() &&
                (!notificationManager.areNotificationsEnabled() || notificationChannelsDisabled(context));
    }

    /**
     * With runtime notification permission this checks the permission grant. Otherwise it asks
     * NotificationManager whether the user left app notifications on.
     */
    public static boolean notificationsEnabled(Context context) {
        if (hasNotificationSupport(context)) {
            return permissionGranted(context, Manifest.permission.POST_NOTIFICATIONS);
        } else {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManager.areNotificationsEnabled();
        }
    }

    // true only when channels exist and every one of them is turned off
    private static boolean notificationChannelsDisabled(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // With no channels nothing can be muted, so this counts as not disabled rather than "all
        // disabled".
        if (notificationManager.getNotificationChannels().isEmpty()) {
            return false;
        }

        for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
            if (channel.getImportance() != NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }

        return true;
    }

    public static boolean hasNotificationChannels(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The manager is fetched on any API level, but its channels are read only after the API 26
        // check passes, thanks to short-circuit evaluation.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !notificationManager.getNotificationChannels().isEmpty();
    }

    /**
     * A device running Android 13 alone is not enough; the app must also target 33 or higher for
     * the runtime permission to apply.
     */
    public static boolean hasNotificationSupport(Context context){
        return isAndroid13OrAbove() && sdkTargetVersion(context) >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Both Bluetooth runtime permissions must be granted. Missing either one returns false.
     */
    public static boolean hasNearbyDevicesPermission(Context context) {
        return permissionGranted(context, Manifest.permission.BLUETOOTH_CONNECT) &&
                permissionGranted(context, Manifest.permission.BLUETOOTH_SCAN);
    }

    /**
     * Requests are needed only where the Android 12 Bluetooth permissions apply to both device and
     * target, and the pair is not yet fully granted.
     */
    public static boolean shouldRequestTagBluetoothPermissions(Context context) {
        if (context == null) {
            return false;
        }

        return deviceAndTarget12OrAbove(context) && !hasNearbyDevicesPermission(context);
    }

    /**
     * Like shouldRequestTagBluetoothPermissions, but checks only BLUETOOTH_CONNECT.
     */
    public static boolean shouldRequestBluetoothConnectPermission(Context context) {
        if (context == null) {
            return false;
        }

        return deviceAndTarget12OrAbove(context) && !permissionGranted(context, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * A null context gives a target SDK of -1, so this returns false.
     */
    public static boolean deviceAndTarget12OrAbove(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && sdkTargetVersion(context) >= Build.VERSION_CODES.S;
    }

    /**
     * True only when the app has already recorded asking for this permission and the system no
     * longer offers a rationale for it.
     */
    public static boolean permissionRequestUnavailable(AppCompatActivity activity, String permission) {
        boolean requested = getPermissionRequested(activity, permission);
        return requested && !canRequestPermissions(activity, permission);
    }

    /**
     * Fine location is judged against the whole location set through
     * canRequestFullLocationPermissions. Every other permission is judged on its own.
     */
    public static boolean permissionRequestDenied(Activity activity, String permission) {
        boolean requested = getPermissionRequested(activity, permission);

        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return requested && !canRequestFullLocationPermissions(activity);
        }

        return requested && !canRequestPermissions(activity, permission);
    }

    /**
     * The permission name itself is the preference key. The flag is only ever set to true here and
     * is never cleared in these helpers.
     */
    public static void setPermissionRequested(Context context, String permission) {
        AppPrefs.get(context).edit().putBoolean(permission, true).apply();
    }

    /**
     * Returns false for any permission never recorded by setPermissionRequested.
     */
    public static boolean getPermissionRequested(Context context, String permission) {
        return AppPrefs.get(context).getBoolean(permission, false);
    }

    public static void requestFullLocationPermissions(Activity activity) {
        // Background location is added to the request only on exactly API 29. On other levels only
        // fine location is asked for here, and requestBackgroundPermission asks for background
        // separately on API 30 and above.
        String[] permissions = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ? new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION} : new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION};

        // This request and the background request share one request code, so the result callback
        // cannot tell them apart by code.
        ActivityCompat.requestPermissions(activity, permissions, 0xC8);
    }

    public static void requestBackgroundPermission(Activity activity){
        // Does nothing below API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            }, 0xC8);
    }

    public static boolean canRequestFullLocationPermissions(Activity activity) {
        // Background location counts toward the check only on API 29 and above, where that
        // permission exists.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION} : new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        return canRequestPermissions(activity, permissions);
    }

    /**
     * True as soon as any one permission still allows a rationale. An empty array returns false.
     */
    public static boolean canRequestPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean canRequestPermissions(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    // parses the current profile's raw body; empty object when missing or invalid
    public static JSONObject getProfileRawBodyAsJSONObject() {
        JSONObject rawJSONObject = new JSONObject();
        // Reads whatever profile DataCache holds now. No profile, or a null or empty body, keeps
        // the empty object.
        Profile profile = DataCache.get().currentProfile.getValue();
        if (profile != null) {
            String profileRaw = profile.rawBody;
            if (profileRaw != null && !profileRaw.isEmpty()) {
                try {
                    // If parsing throws, the assignment never happens and the empty object made
                    // above is returned.
                    rawJSONObject = new JSONObject(profile.rawBody);
                } catch (JSONException e) {
                    CLog.e("JSONException: ", "Unable to parse profile raw to JSONObject: ", e);
                }
            }
        }
        return rawJSONObject;
    }

    public static Drawable getTintedDrawable(Context context, Drawable drawable, int tintColorResource) {
        // A tint resource of 0 means no tint; the drawable comes back unchanged and unmutated.
        if (tintColorResource == 0) {
            return drawable;
        }
        // Tints a mutated copy built from the constant state, so other drawables sharing that
        // state keep their color. A drawable without constant state is tinted in place.
        Drawable.ConstantState state = drawable.getConstantState();
        if (state != null) {
            drawable = state.newDrawable(context.getResources()).mutate();
        }
        // SRC_IN replaces the drawable's color with the tint while keeping its alpha shape.
        drawable.setColorFilter(ContextCompat.getColor(context, tintColorResource), PorterDuff.Mode.SRC_IN);

        return drawable;
    }

    /**
     * Shown on API 30 and above once minimal GPS permission is held and the system still offers a
     * rationale for background location.
     */
    public static boolean shouldShowEducationalPopup(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && PermissionUtils.hasMinimalGpsPermission(activity) &&
                activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    public static boolean shouldDisplayPreciseLocationLanguage(Context context) {
        Boolean configEnabled = ConfigUtils.isConfigEnabled(context,
                context.getResources().getString(R.string.mobile_config_key_enable_precise_location_language),
                R.bool.shouldUsePreciseLocationLanguage);
        // Strictly greater than R, so this needs API 31 or higher in addition to the config flag,
        // which falls back to a resource default.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R && configEnabled;
    }

    public static boolean isLocaleLanguageEnglish() {
        String systemLanguage = Locale.getDefault().getLanguage();
        // Compares only the language code, so any English region such as en-GB counts.
        return systemLanguage.equals(Locale.ENGLISH.getLanguage());
    }

    /**
     * Without a dispatch value, calling events are suppressed through the null check in the
     * overload below.
     */
    public static boolean shouldSuppressEvent(Context context, Integer eventCode) {
        return shouldSuppressEvent(context, eventCode, null);
    }

    /**
     * Checks run in order and the first match wins: the global hide-all flag, then the configured
     * list of suppressed codes, then per-type rules.
     */
    public static boolean shouldSuppressEvent(Context context, Integer eventCode, String dispatch) {
        if(ConfigUtils.isConfigEnabled(context,
                context.getString(R.string.mobile_config_key_hide_trip_events), R.bool.suppress_all_events)) {
            return true;
        }

        // The list comes from remote configuration under one key and sub-key. A code in it is
        // hidden whatever its type.
        List<Integer> suppressedEvents = ConfigUtils.getSingleKeyList(
                context,
                Integer.class,
                R.string.mobile_config_key_suppressed_events,
                R.string.mobile_sub_config_events
        );

        if (suppressedEvents.contains(eventCode)) {
            return true;
        }

        // Speeding, phone-moved and tapping have no case here and reach false unless the list or
        // global flag already hid them.
        switch (getMapEventType(eventCode)) {
            case HARD_BRAKE:
                return context.getResources().getBoolean(R.bool.suppress_hard_braking_events);
            case HARD_TURN:
                return context.getResources().getBoolean(R.bool.suppress_hard_turn_events);
            case HARD_ACCEL:
                return context.getResources().getBoolean(R.bool.suppress_hard_accel_events);
            case UNKNOWN:
                // Idle time has no MapEventType, so its code 9 arrives as UNKNOWN and is told
                // apart here by value. Other unknown codes are not suppressed.
                if (eventCode == IDLE_TIME_ID) {
                    return shouldSuppressIdleTimeEvents(context);
                }
                break;
            case CALLING:
                // Calls are hidden when no dispatch is known or it is "handsfree" in any case.
                // Example: code 7 with "HandsFree" gives true, and with "handheld" gives false.
                return dispatch == null || dispatch.equalsIgnoreCase("handsfree");
        }

        return false;
    }

    private static boolean shouldSuppressIdleTimeEvents(Context context) {
        String idleTimeFlag = context.getResources().getString(R.string.mobile_config_key_disable_idle_time);
        boolean defaultFlag = context.getResources().getBoolean(R.bool.suppress_idle_time_events);

        ClientConfigurationManager runtimeClientConfiguration = DwApplication.mClientConfigManager;

        // A runtime configuration value wins only when the manager exists and holds the key.
        // Otherwise the resource default applies.
        if (runtimeClientConfiguration != null && runtimeClientConfiguration.hasKey(idleTimeFlag)) {
            return runtimeClientConfiguration.getBoolean(idleTimeFlag);
        }

        return defaultFlag;
    }

    /**
     * Subtracts the days from the current time in the default zone and returns the ISO date
     * (yyyy-MM-dd) of that day.
     */
    public static String getStartDate(int daysToSubtractFromToday) {
        DateTime startingPoint = DateTime.now().minusDays(daysToSubtractFromToday);
        LocalDate localDate = LocalDate.fromDateFields(startingPoint.toDate());
        return localDate.toString();
    }

    public static String getDaysRemaining(DateTime today, DateTime futureDay) {
        // Counts whole days between midnights, so a time of 23:00 and one at 01:00 the next day
        // are 1 day apart.
        int days = Days.daysBetween(today.withTimeAtStartOfDay(), futureDay.withTimeAtStartOfDay()).getDays();

        // Any past target date, even earlier the same day, is reported as 0, never as a negative.
        if (today.isAfter(futureDay)) {
            days = 0;
        }

        if (days < 0) {
            days = 0;
        }

        return String.valueOf(days);
    }

    /**
     * Naming order: the nickname if non-empty, then make and model when both are present, else the
     * vehicle id.
     */
    public static String getVehicleName(Vehicle vehicle) {
        if (vehicle == null) {
            return null;
        }
        if (!TextUtils.isEmpty(vehicle.nickname)) {
            return vehicle.nickname;
        }
        if (vehicle.make != null && vehicle.model != null) {
            return vehicle.make + " " + vehicle.model;
        }
        return vehicle.vehicleId;
    }

    /**
     * Anything other than the two driver labels, including null, counts as non-driving.
     */
    public static boolean isTransportationLabelNonDriving(UserTransportationMode label) {
        return (label != UserTransportationMode.DRIVER && label != UserTransportationMode.DRIVER_NO_DISTRACTION);
    }

    /**
     * True when the date falls on or after the calendar day numOfDays ago. Future dates also pass.
     * Example: on the 15th with 7 days, any time on the 8th or later is true.
     */
    public static boolean isDateWithinGivenRange(Date date, int numOfDays) {
        DateTime end = new DateTime().minusDays(numOfDays);

        int comparedDate = dateOnlyComparator.compare(end, date);
        return comparedDate <= 0;
    }

    /**
     * Normalises through getTrendsHandle first, so aliases such as "turn" reach CORNERING.
     * Anything unrecognised becomes OVERALL.
     */
    public static ScoreHistory.Handle getScoreHandle(String handle){
        switch (Utils.getTrendsHandle(handle)){
            case "OVERALL": return ScoreHistory.Handle.OVERALL;
            case "SPEEDING": return ScoreHistory.Handle.SPEEDING;
            case "BRAKING": return ScoreHistory.Handle.BRAKING;
            case "ACCELERATION": return ScoreHistory.Handle.ACCELERATION;
            case "COVERAGE": return ScoreHistory.Handle.COVERAGE;
            case "DISTANCE": return ScoreHistory.Handle.DISTANCE;
            case "DISTRACTION": return ScoreHistory.Handle.DISTRACTION;
            case "ROADS": return ScoreHistory.Handle.ROADS;
            case "SMOOTHNESS": return ScoreHistory.Handle.SMOOTHNESS;
            case "TIME_OF_DAY": return ScoreHistory.Handle.TIME_OF_DAY;
            case "NIGHT": return ScoreHistory.Handle.NIGHT;
            case "CORNERING": return ScoreHistory.Handle.CORNERING;
            default: return ScoreHistory.Handle.OVERALL;
        }
    }

    public static String getTrendsHandle(String handle){
        // Lower-cases the handle so matching ignores case. A null handle throws here. Unknown
        // values fall through to OVERALL below.
        switch(handle.toLowerCase()){
            case "overall": return "OVERALL";
            case "speeding": return "SPEEDING";
            case "brake":
            case "braking": return "BRAKING";
            case "distraction": return "DISTRACTION";
            case "timeofday":
            case "time_of_day":
                return "TIME_OF_DAY";
            case "night": return "NIGHT";
            case "distance": return "DISTANCE";
            case "roads": return "ROADS";
            case "coverage": return "COVERAGE";
            case "cornering":
            case "turn":
                return "CORNERING";
            case "acceleration":
            case "accel":
                return "ACCELERATION";
            case "smoothness": return "SMOOTHNESS";
        }
        return "OVERALL";
    }

    /**
     * Returns null when no profile is loaded, so callers must not build a preference lookup from
     * it then.
     */
    public static String getCrashAssistSettingsSPKey() {
        Profile currentProfile = DataCache.get().currentProfile.getValue();
        if (currentProfile != null) {
            return CRASH_ASSIST_SETTINGS + currentProfile.shortUserId;
        }
        return null;
    }


    /**
     * Reports whether any lockout or permission screen is showing or about to show. The app-level
     * checks run first and stop at the first true result.
     */
    public static boolean willShowLockout(DwApp app) {
        boolean shouldShowLockoutInApp = app.shouldShowLockout();
        if (shouldShowLockoutInApp || app.shouldShowBatteryOptimizationLockout() || app.shouldShowRestrictionLockout() ||
                app.shouldShowNearbyDevicesLockout() || app.showDisabledBluetoothDismissibleLockout() ||
                Utils.showNotificationPermissionLockout(app) || Utils.showNotificationPermissionScreen(app)) {
            return true;
        }

        // The current fragment tag is matched case-insensitively against the permission and
        // onboarding screens. Any of them counts as a lockout already on screen.
        String currentFragment = app.getCurrentFragmentTag();
        if (currentFragment != null) {
            if (currentFragment.equalsIgnoreCase("OnboardingPermissionsFragment") ||
                    currentFragment.equalsIgnoreCase("RequestAllLocationPermissionsFragment") ||
                    currentFragment.equalsIgnoreCase("RequestLocationPermissionFragment") ||
                    currentFragment.equalsIgnoreCase("RequestActivityRecognitionPermissionFragment") ||
                    currentFragment.equalsIgnoreCase("PermissionsLockout") ||
                    currentFragment.equalsIgnoreCase("DismissibleLockoutFragment") ||
                    currentFragment.equalsIgnoreCase("OnboardingBluetoothPermissionFragment") ||
                    currentFragment.equalsIgnoreCase("OnboardingNotificationPermissionFragment") ) {
                return true;
            }
        }

        return false;
    }


    /**
     * Each text gets its own BulletSpan with the given margin. The spacing level decides what is
     * appended after each item, including the last.
     */
    public static SpannableStringBuilder getBulletFormattedText(String[] texts, int leadingMargin, VerticalSpacingLevel verticalSpacingLevel) {
        SpannableStringBuilder builder =  new SpannableStringBuilder();
        for(String text : texts)
        {
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new BulletSpan(leadingMargin), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss);
            // With NONE nothing separates the items, so they run into one paragraph. MEDIUM starts
            // a new line for each item, and LARGE also leaves a blank line.
            if(verticalSpacingLevel == VerticalSpacingLevel.MEDIUM) {
                builder.append("\n");
            }
            if(verticalSpacingLevel == VerticalSpacingLevel.LARGE) {
                builder.append("\n\n");
            }
        }

        return builder;
    }

    /**
     * Separator choice for getBulletFormattedText: none, one newline, or two newlines.
     */
    public enum VerticalSpacingLevel {
        NONE, MEDIUM, LARGE
    }


    /**
     * Returns -1 for a null context, so every "target at or above" comparison built on it fails.
     */
    public static int sdkTargetVersion(Context context) {
        if (context == null) {
            return -1;
        }

        return context.getApplicationInfo().targetSdkVersion;
    }

    // Android 13.0 Tiramisu => 33
    public static boolean isAndroid13OrAbove() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU);
    }

    // Android 10.0 Q => 29
    public static boolean isAndroid10() {
        return (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q);
    }

    // Android 10.0 Q => 29
    public static boolean Android10OrBelow() {
        return (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q);
    }

    /**
     * True on API 30 (Android 11) and above.
     */
    public static boolean useAndroid11() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
    }

    /**
     * True on devices below Android 13 and for apps targeting 33 or more. Otherwise it is true
     * only when notification onboarding is disabled in config. Example: an Android 13 device with
     * target 31 and onboarding enabled gives false.
     */
    public static boolean createNotificationChannelsOnStart(Context context) {
        if(!isAndroid13OrAbove()){
            return true;
        }
        int sdk = sdkTargetVersion(context);
        if (sdk >= 33) {
            return true;
        }
        return !ConfigUtils.notificationsPermissionConfig(context).getOnboardingEnabled();
    }

    /**
     * Below API 26 there are no channels, so this returns true. From API 26 on, at least one
     * channel must exist and each of the three required ids must be present.
     */
    public static boolean hasAllNotificationChannels(DwApp app) {
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannels().isEmpty()) {
                return false;
            }

            NotificationHelper notificationHelper = app.getNotificationHelper();

            // Falls back to the overload that takes the app as a context when no helper is
            // available yet.
            if (notificationHelper == null) {
                notificationHelper = app.getNotificationHelper(app);
            }

            // Two fixed channel ids plus the helper's own id. A missing channel for any of them
            // returns false.
            String[] requiredChannelIDs =
                    new String[]{"CMT_WARNING_CHANNEL",
                            "CMT_SILENCE_CHANNEL", notificationHelper.getNotificationChannelId()};
            for (String requiredChannelID : requiredChannelIDs) {
                NotificationChannel channel = notificationManager.getNotificationChannel(requiredChannelID);
                if (channel == null) {
                    return false;
                }
            }
        }
        return true;
    }

}

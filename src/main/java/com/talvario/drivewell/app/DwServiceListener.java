/*
 * Builds the foreground notification that the SDK tracking service shows for each ServiceState, in
 * a personal form and a fleet form. Both forms pick a title and text from the state, then go
 * through the shared getNotification builder. That builder checks the state's short name against a
 * silenced list, taken from server config or local defaults, to choose an alerting or a silent
 * builder. A tap opens the main activity, except in the missing-permission states, where it opens
 * this app's system settings page. The class also describes the notification channel and raises
 * its importance when a config flag enables enhanced recording alerts.
 */
package com.talvario.drivewell.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.CmtService;
import com.talvario.sdk.CmtServiceListener;
import com.talvario.sdk.FleetScheduleManager;
import com.talvario.sdk.ServiceUtils;
import com.talvario.sdk.types.FleetSchedule;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.types.ServiceState;

import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Builder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.Hours;
import org.joda.time.LocalDateTime;

public class DwServiceListener extends CmtServiceListener {
    private static final String TAG = "DwServiceListener";
    /**
     * Used both to mark a missing-permission state and as the request code of the settings
     * PendingIntent; the two values differ, so the location and activity-recognition intents stay
     * separate PendingIntents.
     */
    public final int GPS_PERMISSION_NOTIFICATION_ID = 19031;
    public final int ACTIVITY_RECOGNITION_PERMISSION_NOTIFICATION_ID = 19058;


    public DwServiceListener(final CmtService service) {
        super(service);
    }

    /**
     * Intent for the system app-details screen of this package, where the user can grant missing
     * permissions.
     */
    private Intent getAppPermissionsStartIntent() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", cmtService.getPackageName(), null);
        intent.setData(uri);
        return intent;
    }

    /**
     * Logs each state change after the SDK's own handling.
     */
    @Override
    public void onStateChanged(ServiceState state) {
        super.onStateChanged(state);
        CLog.v(TAG, "onStateChanged " + state);
    }

    /**
     * Short form with no content intent, so a tap falls back to the main-activity launch intent.
     */
    private Notification getNotification(String title, String text, ServiceState state) {
        return getNotification(title, text, null, 0, state);
    }

    private Notification getNotification(String title, String text, Intent contentIntent,
                                         int notificationID, ServiceState state) {
        CharSequence contentText = text;
        // Silencing depends on the state's short name, so every state mapped to "waiting" shares
        // one setting.
        boolean shouldAlertUser = !isNotificationSilenced(state);
        CLog.d(TAG, String.format("getNotification | shouldAlertUser: %b for state shortname '%s'", shouldAlertUser, getShortName(state)));
        Builder builder = getBuilder(shouldAlertUser);
        builder.setContentTitle(title);
        builder.setContentText(contentText);
        int icon = getNotificationIcon();
        builder.setSmallIcon(icon);
        // priority: max when alerting, min when silenced
        builder.setPriority(!shouldAlertUser ? -2 : 2);
        // only alert once while silenced
        builder.setOnlyAlertOnce(!shouldAlertUser);
        BigTextStyle bigTextStyle = new BigTextStyle();
        bigTextStyle.bigText(contentText);
        builder.setStyle(bigTextStyle);
        // A null content intent means the launch intent; otherwise notificationID doubles as the
        // PendingIntent request code.
        builder.setContentIntent((contentIntent == null) ? getNotificationStartIntent() : getPendingIntent(contentIntent, notificationID));
        return builder.build();
    }

    public String getString(int res) {
        return cmtService.getString(res);
    }

    /**
     * Only the first reason is shown. The list must be non-empty, since get(0) throws on an empty
     * list; both callers check isEmpty first. A reason with no case here falls back to the whole
     * list's toString.
     */
    private String getNonStartReasonText(List<NonStartReasons> nonStartReasons) {
        NonStartReasons nonStartReason = nonStartReasons.get(0);
        switch (nonStartReason) {
            case AIRPLANE_MODE:
                return getString(R.string.service_notification_suspended_airplane_mode);
            case BACKGROUND_RESTRICTED:
                return getString(R.string.service_notification_background_restriction);
            case REMOTE_DRIVE_DETECTOR_DISABLED:
                return getString(R.string.service_notification_remote_drive_detector);
            case USER_DRIVE_DETECTION_DISABLED:
                return getString(R.string.service_notification_user_drive_detection);
            case USER_AFTER_EXPIRED_DATE:
                return getString(R.string.service_notification_user_after_expired_date);
            case USER_BEFORE_START_RECORDING_DATE:
                return getString(R.string.service_notification_user_before_start_recording_date);
            case INVALID_COUNTRY:
                return getString(R.string.service_notification_invalid_country);
            case NOAUTH:
                return getString(R.string.service_notification_no_auth);
            case STANDBY_ENABLED:
                return getString(R.string.service_notification_standby_enabled);
            case LOW_BATTERY:
                return getString(R.string.service_notification_low_battery);
            case BT_DISABLED:
                return getString(R.string.service_notification_bluetooth_missing);
            default:
                return nonStartReasons.toString();
        }
    }

    @Override
    public String getNotificationChannelDescription(Context context) {
        return context.getResources().getString(R.string.service_channel_description);
    }

    @Override
    public int getNotificationId() {
        // The id is stored as a string resource and parsed on each call; a non-numeric value
        // throws NumberFormatException.
        return Integer.parseInt(getString(R.string.notification_id));
    }

    @Override
    public String getNotificationChannelId(Context context) {
        // Same channel id as DwNotificationHelper, so the service notification and push
        // notifications share one channel.
        return DwNotificationHelper.fetchNotificationChannelId();
    }

    @Override
    public CharSequence getNotificationChannelName(Context context) {
        return context.getResources().getString(R.string.service_channel_name);
    }

    @Override
    public NotificationChannel getNotificationChannel(Context context) {
        String channelId = getNotificationChannelId(context);
        CharSequence channelName = getNotificationChannelName(context);
        // Config chooses between DEFAULT and LOW importance; a missing config value counts as
        // disabled, which gives LOW.
        int importance = shouldEnhanceChannelImportance(context)
                ? NotificationManager.IMPORTANCE_DEFAULT
                : NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        String description = getNotificationChannelDescription(context);
        channel.setDescription(description);

        return channel;
    }


    public int getNotificationIcon() {
        return R.drawable.noti_bar_lollipop;
    }

    /**
     * Reads the trip-recording-alert flag through ConfigUtils, passing the R.bool resource id as
     * the default argument.
     */
    private boolean shouldEnhanceChannelImportance(Context context) {
        final String enhancement_key = context.getResources().getString(R.string.mobile_config_enable_trip_recording_alert);
        final int default_val = R.bool.enableEnhancedTripRecordingAlert;
        Boolean result = ConfigUtils.isConfigEnabled(context, enhancement_key, default_val);

        return (result == null)
                ? false
                : result;
    }

    @Override
    public Notification getNotification(ServiceState state) {
        String notificationTitle = getString(R.string.service_name);
        String notificationText = getString(R.string.service_notification_waiting_for_trip);
        // Stays 0 unless a permission is missing; a non-zero value both selects the settings
        // intent and becomes its request code.
        int nonTapableNotificationID = 0;

        switch (state) {
            case SUSPENDED:
                notificationText = getString(R.string.service_notification_idle);
                // When reasons exist, the title switches to the app name and the text to the first
                // reason, and that notification is returned at once. When there are none, the
                // error is logged and the idle text is shown under the service title.
                List<NonStartReasons> nonStartReasons = ServiceUtils.getNonStartReasons(cmtService);
                if (!nonStartReasons.isEmpty()) {
                    return getNotification(getString(R.string.app_name), getNonStartReasonText(nonStartReasons), state);
                }
                CLog.e(TAG, "Received " + state + " but nonStartReasons was empty");
                break;

            case ACTIVE_RECORDING:
            case ACTIVE_IMPACT:
                notificationText = getString(R.string.service_notification_recording);
                break;

            case ACTIVE_IDLE:
                notificationText = getString(R.string.service_notification_idle);
                break;
            case ACTIVE_IDLE_LOCATION_PERMISSION_MISSING:
                notificationText = getString(R.string.service_notification_degraded_location_permission);
                nonTapableNotificationID = GPS_PERMISSION_NOTIFICATION_ID;
                break;
            case ACTIVE_IDLE_ACTIVITY_RECOGNITION_PERMISSION_MISSING:
                notificationText = getString(R.string.service_notification_degraded_activity_recognition_permission);
                nonTapableNotificationID = ACTIVITY_RECOGNITION_PERMISSION_NOTIFICATION_ID;
                break;
            // Other states, such as ACTIVE_SEARCHING, keep the waiting-for-trip text.
            default:
                break;
        }

        return getNotification(notificationTitle, notificationText, (nonTapableNotificationID != 0) ? getAppPermissionsStartIntent() : null, nonTapableNotificationID, state);
    }

    @Override
    public Notification getFleetNotification(ServiceState state) {
        // service_name_fleet is a format string that receives service_name.
        String notificationTitle = String.format(getString(R.string.service_name_fleet), getString(R.string.service_name));
        String contentText = getString(R.string.service_notification_waiting_for_trip);
        int nonTapableNotificationID = 0;
        switch (state) {
            case SUSPENDED: {
                contentText = getString(R.string.service_notification_idle);
                List<NonStartReasons> nonStartReasons = ServiceUtils.getNonStartReasons(cmtService);
                int originalNumberOfReasons = nonStartReasons.size();
                // The fleet form does not report Bluetooth being off, so the first BT_DISABLED
                // entry is removed. For [BT_DISABLED] the list becomes empty, no error is logged
                // because the original size was 1, and the idle text is shown. For [BT_DISABLED,
                // LOW_BATTERY] the low-battery text is shown.
                nonStartReasons.remove(NonStartReasons.BT_DISABLED);
                if (!nonStartReasons.isEmpty()) {
                    return getNotification(notificationTitle, getNonStartReasonText(nonStartReasons), state);
                }
                if (originalNumberOfReasons == 0) {
                    CLog.e(TAG, "Received " + state + " but nonStartReasons was empty");
                }
                break;
            }

            // ACTIVE_IMPACT has no case here, so in the fleet form it falls to default and shows
            // the waiting text.
            case ACTIVE_RECORDING:
                contentText = getString(R.string.service_notification_recording);
                break;

            case ACTIVE_IDLE:
            case ACTIVE_SEARCHING:
                FleetScheduleManager fsm = FleetScheduleManager.get(cmtService);
                FleetSchedule schedule = fsm.getSchedule();
                // A schedule with an end time fills the on-duty or off-duty format with that time.
                // A schedule without an end time keeps the waiting text. No schedule at all means
                // permanently on duty.
                if (schedule != null && schedule.endTime != null) {
                    CLog.v(TAG, "fleet waiting for trip: " + schedule);
                    String fmt = schedule.inStandby ? getString(R.string.service_notification_fleet_off_duty) : getString(R.string.service_notification_fleet_on_duty);
                    contentText = String.format(fmt, getFormattedTime(schedule.endTime));
                }

                if (schedule == null) {
                    CLog.v(TAG, "fleet waiting for trip, no schedule");
                    contentText = cmtService.getString(R.string.service_notification_fleet_on_duty_permanent);
                }
                break;
            case ACTIVE_IDLE_LOCATION_PERMISSION_MISSING:
                contentText = getString(R.string.service_notification_degraded_location_permission);
                nonTapableNotificationID = GPS_PERMISSION_NOTIFICATION_ID;
                break;
            case ACTIVE_IDLE_ACTIVITY_RECOGNITION_PERMISSION_MISSING:
                contentText = getString(R.string.service_notification_degraded_activity_recognition_permission);
                nonTapableNotificationID = ACTIVITY_RECOGNITION_PERMISSION_NOTIFICATION_ID;
                break;
            default:
                break;
        }
        return getNotification(notificationTitle, contentText, (nonTapableNotificationID != 0) ? getAppPermissionsStartIntent() : null, nonTapableNotificationID, state);
    }

    /**
     * Times within 24 hours of now and before noon show as time only; others show as short date
     * and time. hoursBetween(timePt, now) is negative for a future time, so every future time
     * passes the first check. For example, 09:30 tomorrow gives time only, while 17:00 today gives
     * date and time.
     */
    private CharSequence getFormattedTime(Date time) {
        if (time == null) {
            return "-";
        }
        LocalDateTime now = new LocalDateTime();
        LocalDateTime timePt = new LocalDateTime(time.getTime());
        if (Hours.hoursBetween(timePt, now).getHours() < 24 && timePt.hourOfDay().get() < 12) {
            return DateFormat.getTimeInstance(DateFormat.SHORT).format(time);
        } else {
            return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(time);
        }
    }

    /**
     * Return a PendingIntent using the same behaviour as an intent
     * from the android launcher as described in the doc for Intent.makeMainActivity()
     */
    private PendingIntent getNotificationStartIntent() {
        // Same action-based main-activity intent that DwNotificationHelper uses, wrapped as a
        // one-element array for getActivities.
        Intent intent = new Intent(this.cmtService.getPackageName() + ".action.START_MAIN_ACTIVITY");
        ArrayList<Intent> intents = new ArrayList<>();
        intents.add(intent);
        if (intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intentArray = intents.toArray(new Intent[0]);
        // start as a new task on top of home, like the launcher does
        intentArray[0] = new Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // Request code 0 is shared by every launch intent from this listener, so
        // FLAG_UPDATE_CURRENT keeps a single PendingIntent for it.
        return PendingIntent.getActivities(cmtService, 0, intentArray, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, null);
    }

    /**
     * The request code keeps PendingIntents for different intents apart; reusing a code updates
     * the earlier PendingIntent in place.
     */
    private PendingIntent getPendingIntent(Intent intent, int requestCodeToAccessIntent) {
        return PendingIntent.getActivity(cmtService, requestCodeToAccessIntent, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE /* flags */);
    }

    /**
     * Given a state, provide a simple shorthand string representation.
     * This is used for comparing against the configured list of states
     * whose notifications are silenced.
     */
    private String getShortName(ServiceState state) {
        switch (state) {
            case ACTIVE_RECORDING:
                return "recording";
            case ACTIVE_IMPACT:
                return "impact";
            case ACTIVE_IDLE:
                return "idle";
            case SUSPENDED:
                return "suspended";
            default:
                // Every other state, including ACTIVE_SEARCHING and both permission-missing
                // states, maps to "waiting".
                return "waiting";
        }
    }

    /**
     * Exact string match against the configured list, which is fetched again on every call.
     */
    private boolean isNotificationSilenced(ServiceState state){
        return getSilencedNotifications().contains(getShortName(state));
    }

    /**
     * Fetch the list of silenced Android notifications from the server,
     * and in the case of non-availability from the server,
     * fallback to the locally configured list.
     * @return List of strings which match the output of getShortName()
     */
    private List<String> getSilencedNotifications() {
        List<String> result = ConfigUtils.getSingleKeyList(cmtService, String.class,
                                    R.string.mobile_config_key_silenced_notifications,
                                    R.string.mobile_config_sub_key_notifications);

        // An empty server list counts as missing, so it cannot clear silencing; the local default
        // array is used instead.
        if ((result == null) || (result.isEmpty())) {
            CLog.d(TAG, "Found null/empty list of silenced Android notifications; falling back to local list");
            final String[] local_defaults = cmtService.getResources().getStringArray(R.array.default_silenced_notifications);
            // Copied into an ArrayList, so the returned list is resizable, unlike the fixed-size
            // Arrays.asList view.
            result = new ArrayList<>(Arrays.asList(local_defaults));
        }

        return result;
    }

    private Builder getBuilder(boolean showDisruptiveNotifications) {
        final Builder result;

        // Alerting notifications use the SDK's base builder; silenced ones go to the
        // "CMT_SILENCE_CHANNEL" channel.
        if (showDisruptiveNotifications) {
            result = getNotificationBuilder();
        }
        else {
            result = new Builder(cmtService, "CMT_SILENCE_CHANNEL");
        }

        return result;
    }

}

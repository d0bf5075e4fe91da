/*
 * Supplies the app's content for service warning notifications raised by the SDK's base receiver.
 * getDescription maps each ServiceNotificationType, sometimes with an integer status, to a title,
 * text, channel, icon, sticky flag and notification id, or to null when nothing should be
 * described. getPendingIntent sends selected types to the main-activity intent and leaves the rest
 * to the base class. display intercepts BACKGROUND_RESTRICTED and posts its own notice, at most
 * once a day, using a timestamp kept in shared preferences; every other type goes to the base
 * display.
 */
package com.talvario.drivewell.app;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;

import com.talvario.drivewell.R;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.Sp;

import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.NotificationManagerCompat;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class ServiceNotificationReceiver extends com.talvario.sdk.ServiceNotificationReceiver {

    /**
     * Notification id for the background-restriction notice; posting again under the same id
     * replaces an earlier notice still shown instead of adding a second one.
     */
    public static final int RESTRICTION_NOTIFICATION_ID = 1003;

    /**
     * Builds the description by switching on type. Every non-null result uses CMT_WARNING_CHANNEL
     * and is sticky. BACKGROUND_RESTRICTED, types not listed, and the suppressed Bluetooth cases
     * return null. Most message strings take the app name read from service_name.
     */
    @Override
    public NotificationDesc getDescription(ServiceNotificationType type, Integer status) {
        String appName = getContext().getString(R.string.service_name);
        int iconWarning = getWarningIconResId();

        NotificationDesc d;
        switch (type) {
            case GPS_PERMISSION:
                d = new NotificationDesc(
                        getContext().getString(R.string.permission_required),
                        getContext().getString(R.string.service_requires_location_permissions, appName),
                        "CMT_WARNING_CHANNEL",
                        iconWarning,
                        true /* makeNotificationSticky */,
                        GPS_PERMISSION_NOTIFICATION_ID);
                break;
            case ACTIVITY_RECOGNITION_PERMISSION_MISSING:
                d = new NotificationDesc(
                        getContext().getString(R.string.permission_required),
                        getContext().getString(R.string.service_requires_activity_recognition_permissions, appName),
                        "CMT_WARNING_CHANNEL",
                        iconWarning,
                        true /* makeNotificationSticky */,
                        ACTIVITY_RECOGNITION_PERMISSION_NOTIFICATION_ID);
                break;
            case GPS:
                d = new NotificationDesc(
                        getContext().getString(R.string.location_service_required),
                        String.format(getContext().getString(R.string.service_requires_gps), appName),
                        "CMT_WARNING_CHANNEL",
                        iconWarning,
                        true /* makeNotificationSticky */,
                        GPS_ENABLED_NOTIFICATION_ID);
                break;
            case NETLOC:
                d = new NotificationDesc(
                        getContext().getString(R.string.location_service_required),
                        String.format(getContext().getString(R.string.service_requires_netloc), appName),
                        "CMT_WARNING_CHANNEL",
                        iconWarning,
                        true /* makeNotificationSticky */,
                        GOOGLE_LOCATION_ENABLED_NOTIFICATION_ID);
                break;
            case GOOGLE_PLAY_SERVICE: {
                // Status 1 picks the suspended title; any other value, null included, picks the
                // failure title.
                int titleResId = status != null && status == 1 ? R.string.google_play_services_title_suspended : R.string.google_play_services_title_failure;
                String title = getContext().getString(titleResId);
                String message = getContext().getString(R.string.google_play_services_message);
                d = new NotificationDesc(
                        title,
                        message,
                        "CMT_WARNING_CHANNEL",
                        iconWarning,
                        true /* makeNotificationSticky */,
                        GOOGLE_PLAY_ENABLED_NOTIFICATION_ID);
                break;
            }
            case BTLE_DISABLED:
                // on Android 12 and above, suppress the notification if bluetooth permission is not granted
                if (Utils.deviceAndTarget12OrAbove(getContext()) && !hasBluetoothPermission()) {
                    d = null;
                } else {
                    d = new NotificationDesc(
                            getContext().getString(R.string.btle_required),
                            String.format(getContext().getString(R.string.service_requires_btle), appName),
                            "CMT_WARNING_CHANNEL",
                            iconWarning,
                            true /* makeNotificationSticky */,
                            BTLE_DISABLED_NOTIFICATION_ID);
                }
                break;
            case GPS_FAILURE:
                d = new NotificationDesc(
                        getContext().getString(R.string.location_service_error_title),
                        getContext().getString(R.string.location_service_error_content),
                        "CMT_WARNING_CHANNEL",
                        iconWarning,
                        true /* makeNotificationSticky */,
                        GPS_ERROR_NOTIFICATION_ID);
                break;
            case STANDBY_MODE:
                String text;
                int iconStandby;
                // Status is divided by 60 and truncated to whole hours: 150 gives 2 and the plural
                // string, 60 to 119 give 1 and the singular string, and values under 60 give 0
                // with the plural string.
                if (status != null) {
                    int hours = status / 60;
                    int resId = hours == 1? R.string.service_notification_standby_for_1_hour : R.string.service_notification_standby_for_x_hours;
                    text = String.format(getContext().getString(resId), hours + "");
                    int mipmapId = getServiceIconResId();
                    iconStandby = mipmapId;
                } else {
                    text = getContext().getString(R.string.service_notification_standby);
                    iconStandby = getServiceIconResId();
                }
                // Standby is the one case titled with the app name, and it uses the service icon
                // rather than the warning icon whether or not a status was given.
                d = new NotificationDesc(
                        appName,
                        text,
                        "CMT_WARNING_CHANNEL",
                        iconStandby,
                        true,
                        STANDBY_MODE_NOTIFICATION_ID);
                break;
            case SUSPENDED_POWER_SAVE:
                d = new NotificationDesc(
                        getContext().getString(R.string.trip_recording_suspended),
                        String.format(getContext().getString(R.string.trip_recording_suspended_power_save), appName),
                        "CMT_WARNING_CHANNEL",
                        iconWarning,
                        true /* makeNotificationSticky */,
                        POWER_SAVE_MODE_ID);
                break;
            case SUSPENDED_LOW_BATTERY:
                d = new NotificationDesc(
                        getContext().getString(R.string.trip_recording_suspended),
                        String.format(getContext().getString(R.string.trip_recording_suspended_low_battery), appName),
                        "CMT_WARNING_CHANNEL",
                        iconWarning,
                        true /* makeNotificationSticky */,
                        LOW_BATTERY_MODE_ID);
                break;

            // Only logged here; the notice for this type is built by
            // displayBackgroundRestrictedNotification, which display calls directly.
            case BACKGROUND_RESTRICTED:
                CLog.w("ServiceNotificationReceiver", "Received BACKGROUND_RESTRICTED warning");
                d = null;
                break;
            case BLUETOOTH_PERMISSION_MISSING:
                // always notify tag users; others only when lockouts are enabled and not switched off
                if (isTagUser(getContext()) || ConfigUtils.bluetoothPermissionsConfig(getContext()).getLockoutsEnabled()
                        && Sp.get(getContext()).getBoolean("PREF_SHOW_BLUETOOTH_CONNECT_LOCKOUT", true)) {
                    // Tag users get the tag-specific message, which replaces the default message
                    // built first.
                    String message = getContext().getString(R.string.bluetooth_connect_notification_message, appName);
                    if (isTagUser(getContext())) {
                        message = getContext().getString(R.string.bluetooth_connect_notification_tag_message, appName);
                    }
                    d = new NotificationDesc(
                            getContext().getString(R.string.bluetooth_connect_notification_title),
                            message,
                            "CMT_WARNING_CHANNEL",
                            iconWarning,
                            true /* makeNotificationSticky */,
                            LOW_BATTERY_MODE_ID);
                } else {
                    d = null;
                }
                break;
            default:
                d = null;
        }

        return d;
    }

    /**
     * Used only by the BTLE_DISABLED case on Android 12 and above. Tag users, and builds whose
     * resource flag asks for all Bluetooth permissions, need the nearby-devices check from Utils;
     * everyone else needs only BLUETOOTH_CONNECT.
     */
    private boolean hasBluetoothPermission() {
        if (isTagUser(getContext()) || getContext().getResources().getBoolean(R.bool.default_request_all_bt_permissions)) {
            return Utils.hasNearbyDevicesPermission(getContext());
        } else {
            return Utils.permissionGranted(getContext(), Manifest.permission.BLUETOOTH_CONNECT);
        }
    }

    /**
     * Returns false, rather than failing, when the application context is not DwApplication or
     * when the model or its account manager is null; only after those checks does it ask the
     * account manager.
     */
    private boolean isTagUser(Context context) {
        if (!(context.getApplicationContext() instanceof DwApplication)) {
            return false;
        }
        Model model = ((DwApplication) context.getApplicationContext()).getModel();
        return model != null
                && model.getAccountManager() != null
                && model.getAccountManager().isTagUser();
    }

    /**
     * The tap opens the main activity for the two permission types when Utils.useAndroid11 holds,
     * for BTLE_DISABLED on Android 12 and above, and for GPS in every case. Other types, and a
     * null context, fall back to the base class's intent.
     */
    @Override
    public PendingIntent getPendingIntent(ServiceNotificationType type) {
        Context context = getContext();
        if (context != null) {
            Intent intent = getStartMainActivityIntent();
            // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 and above;
            // FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent with this intent.
            PendingIntent show_config_screen = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            if (Utils.useAndroid11() && (type == ServiceNotificationType.GPS_PERMISSION || type == ServiceNotificationType.ACTIVITY_RECOGNITION_PERMISSION_MISSING)) {
                return show_config_screen;
            } else if (Utils.deviceAndTarget12OrAbove(context) && (type == ServiceNotificationType.BTLE_DISABLED)) {
                return show_config_screen;
            } else if (type == ServiceNotificationType.GPS) {
                return show_config_screen;
            }
        }
        return super.getPendingIntent(type);
    }

    public int getServiceIconResId() {
        return R.drawable.noti_bar_lollipop;
    }

    /**
     * Shared by every warning case in getDescription and by the background-restriction notice.
     */
    public int getWarningIconResId() {
        return R.drawable.ic_warning_white_48dp;
    }

    /**
     * Vibrates once for 1500 milliseconds using the single-duration Vibrator call.
     */
    public void vibrate() {
        ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1500);
    }

    @Override
    public Intent getStartMainActivityIntent() {
        // The action is the package name plus .action.START_MAIN_ACTIVITY; for example, package
        // com.example.app gives com.example.app.action.START_MAIN_ACTIVITY.
        // FLAG_ACTIVITY_SINGLE_TOP delivers the intent to the activity if it is already on top
        // instead of stacking a copy.
        Intent intent = new Intent(getContext().getPackageName() + ".action" + ".START_MAIN_ACTIVITY");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void display(ServiceNotificationType type, Integer status) {
        // BACKGROUND_RESTRICTED skips the base display because getDescription returns null for it
        // and its notice is built here instead.
        if (type == ServiceNotificationType.BACKGROUND_RESTRICTED) {
            displayBackgroundRestrictedNotification();
        } else {
            super.display(type, status);
        }
    }

    /**
     * Posts the notice only when the remote config key, or its resource default, enables it and no
     * notice was recorded within the last day.
     */
    private void displayBackgroundRestrictedNotification() {
        if (null != getContext()) {
            Boolean notifyUser = ConfigUtils.isConfigEnabled(getContext(), getContext().getString(R.string.mobile_config_key_background_restriction_enabled), R.bool.default_background_restriction_enabled);
            // A null config result counts as disabled.
            if (notifyUser != null && notifyUser) {
                SharedPreferences sp = Sp.get();
                long lastRestrictionNotification = sp.getLong("PREF_LAST_RESTRICTION_NOTIFICATION", 0);

                //Check if we have sent the user a notification within the last day
                if (lastRestrictionNotification != 0 && TimeUnit.MILLISECONDS.toDays(DateTime.now().minus(lastRestrictionNotification).getMillis()) < 1) {
                    return;
                }

                // The timestamp is saved before the notice is built and posted, so a second call
                // within a day returns early.
                sp.edit().putLong("PREF_LAST_RESTRICTION_NOTIFICATION", DateTime.now().getMillis()).apply();

                Intent backgroundRestrictionIntent = getStartMainActivityIntent();
                // Marks the launch intent so the opened activity can read
                // EXTRA_BACKGROUND_RESTRICTION as true.
                backgroundRestrictionIntent.putExtra("EXTRA_BACKGROUND_RESTRICTION", true);
                PendingIntent show_config_screen = PendingIntent.getActivity(getContext(), 0, backgroundRestrictionIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                String appName = getContext().getString(R.string.app_name);
                // title holds the formatted restriction message and text holds the short suspended
                // string; below, text becomes the content title while title fills the body and the
                // expanded text.
                String title = String.format(getContext().getString(R.string.trip_recording_suspended_background_restricted), appName);
                String text = getContext().getString(R.string.trip_recording_suspended);

                Builder mBuilder = new Builder(getContext(), "CMT_WARNING_CHANNEL");
                // small icon
                mBuilder.setSmallIcon(getWarningIconResId());
                mBuilder.setContentTitle(text);
                mBuilder.setContentText(title);
                // BigTextStyle shows the full message when the notification is expanded, whereas
                // the collapsed content text is cut to one line.
                BigTextStyle bigTextStyle = new BigTextStyle();
                bigTextStyle.bigText(title);
                mBuilder.setStyle(bigTextStyle);
                // content intent
                mBuilder.setContentIntent(show_config_screen);
                // auto cancel
                mBuilder.setAutoCancel(true);
                // default priority
                mBuilder.setPriority(0);

                NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(getContext());
                // post the notification
                mNotificationManager.notify(RESTRICTION_NOTIFICATION_ID, mBuilder.build());

            }
        }
    }
}

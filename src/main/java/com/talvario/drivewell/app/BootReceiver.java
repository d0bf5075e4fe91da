/*
 * Receives the broadcasts that keep two permission-style warnings and the impact retry alive.
 * After a boot, it asks the application to reschedule its alarms, because scheduled alarms do not
 * survive a reboot. The custom "AUTO_RESET" and "BATTERY_OPTIMIZATION" actions each pass a chain
 * of guard checks. They then go through shouldCreateNotification, which throttles a notification
 * by comparing the last-shown timestamp stored in shared preferences against a delay in days or
 * hours. A timestamp is written only after a notification is actually posted, so a skipped check
 * never restarts the waiting period.
 */
package com.talvario.drivewell.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.impact.ImpactReceiver;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.Sp;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;

/**
 * Alarm to check for auto reset service and send notification for raising permission to support
 * the device coming back from reboot.
 */
public class BootReceiver extends BroadcastReceiver {
    private static final String PREF_LAST_AUTO_RESET_NOTIFICATION = "PREF_LAST_AUTO_RESET_NOTIFICATION";
    private static final String PREF_LAST_BATTERY_OPTIMIZED_NOTIFICATION = "PREF_LAST_BATTERY_OPTIMIZED_NOTIFICATION";

    /**
     * The two ids are distinct so both warnings can be shown at once. Posting again with the same
     * id replaces the earlier notification instead of adding another.
     */
    int AUTO_RESET_NOTIFICATION = 5605;
    int BATTERY_NOTIFICATION = 5610;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no action are ignored. The cast below requires the application class to
        // be DwApplication.
        if (context == null || intent.getAction() == null) {
            return;
        }
        DwApplication application = (DwApplication) context.getApplicationContext();
        SharedPreferences sharedPreferences = Sp.get(context);


        if (intent.getAction()
                .equals(Intent.ACTION_BOOT_COMPLETED)) {//handle restart
            application.scheduleAutoResetNotificationAlarm();
            ImpactReceiver.scheduleRetryNotification(context);

            application.setBatteryOptimizationDisabledNotification();
        } else if (intent.getAction()
                .equals(
                        "AUTO_RESET")) {//handle app-specific auto-reset intent
            checkAutoResetStatus(application, sharedPreferences);
        } else if (intent.getAction().equals("ACTION_RETRY_IMPACT_NOTIFICATION")) {
            handleRetryNotification(context);
        } else if (intent.getAction()
                .equals(
                        "BATTERY_OPTIMIZATION")) {//handle app-specific battery optimization intent

            showBatteryOptimizationNotification(application, sharedPreferences);
        }
    }

    /**
     * Each early return leaves the stored timestamp untouched, so the notification can appear on a
     * later alarm once every condition holds.
     */
    private void checkAutoResetStatus(DwApplication application,
            SharedPreferences sharedPreferences) {
        if (Build.VERSION.SDK_INT < 30) {//auto reset only applies to Android 11+
            return;
        }

        // A true result means the app is already exempt from permission auto-revoke, so there is
        // nothing to ask the user.
        if (application.getPackageManager().isAutoRevokeWhitelisted()) {
            //auto revoke is not enabled for the app
            return;
        }

        if (!application.getModel().isAuthenticated()) {//app needs login to be able to show reset
            return;
        }

        if (!application.isAutoResetNotificationsEnabled()) {
            //auto reset notifications turned off
            return;
        }

        // app should have targetSdkVersion 30+
        if (application.getApplicationInfo().targetSdkVersion < 30) {
            return;
        }

        // The throttle is counted in whole days, with the delay taken from the
        // auto_reset_days_delay integer resource.
        boolean createNotification = shouldCreateNotification(PREF_LAST_AUTO_RESET_NOTIFICATION,
                DateCompareType.DAYS,
                application.getResources().getInteger(R.integer.auto_reset_days_delay),
                sharedPreferences);

        if (!createNotification) {
            return;
        }

        // The notification opens this app's system details page, where the user can turn off
        // auto-revoke.
        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        Uri uri = Uri.fromParts("package", application.getPackageName(), null);

        intent.setData(uri);

        // An explicit mutability flag is required for PendingIntent on newer Android versions.
        // UPDATE_CURRENT refreshes an existing intent with request code 0.
        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent settingsIntent =
                PendingIntent.getActivity(application, 0, intent, flags);

        // The app name fills two placeholders in the description string.
        String desc = application.getString(R.string.requires_auto_revoke_disabled,
                application.getString(R.string.app_name),
                application.getString(R.string.app_name));

        createNotification(application.getString(R.string.disable_auto_revoke_permission),
                desc,
                settingsIntent,
                AUTO_RESET_NOTIFICATION,
                application);

        sharedPreferences.edit()
                .putString(PREF_LAST_AUTO_RESET_NOTIFICATION, new DateTime().toString())
                .apply();
    }

    /**
     * Returns true when the notification has never been shown. Otherwise it parses the stored
     * DateTime string and checks whether at least dateDelay whole units have passed. With the days
     * type and a delay of 3, a notification shown 2.9 days ago counts as 2 days and returns false.
     * A missing preferences object always returns false.
     */
    private boolean shouldCreateNotification(String notificationKey, DateCompareType dateCompareType,
            int dateDelay, SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            return false;
        }
        boolean createNotification = false;
        //no notification shown yet
        String dateString = sharedPreferences.getString(notificationKey, "");
        if (dateString == null || dateString.isEmpty()) {
            return true;
        }
        DateTime notificationDate = new DateTime(dateString);


        // daysBetween and hoursBetween truncate toward zero. With the hours type and a delay of
        // 24, a gap of 23 h 59 min gives 23, and no notification is sent.
        if (dateCompareType == DateCompareType.DAYS) {
            DateTime now = new DateTime();
            Days d = Days.daysBetween(notificationDate, now);

            int days = d.getDays();

            if (days >= dateDelay) {
                createNotification = true;
            }
        } else {//hours
            DateTime now = new DateTime();
            Hours h = Hours.hoursBetween(notificationDate, now);

            int hours = h.getHours();

            if (hours >= dateDelay) {
                createNotification = true;
            }
        }
        return createNotification;
    }

    private void createNotification(String contentTitle, String contentText, PendingIntent pi,
            int notificationId, DwApplication application) {
        NotificationCompat.Builder notificationBuilder;
        // Both warnings use the "CMT_WARNING_CHANNEL" channel id.
        notificationBuilder =
                new NotificationCompat.Builder(application, "CMT_WARNING_CHANNEL");

        notificationBuilder.setSmallIcon(R.drawable.ic_warning_white_48dp);

        notificationBuilder.setContentTitle(contentTitle);

        notificationBuilder.setContentText(contentText);

        // BigTextStyle lets the long explanation expand beyond the single collapsed line.
        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        bigTextStyle.bigText(contentText);

        notificationBuilder.setStyle(bigTextStyle);

        notificationBuilder.setContentIntent(pi);

        notificationBuilder.setAutoCancel(true);

        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager =
                (NotificationManager) application.getSystemService(
                        Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notificationId, notification);
    }

    /**
     * The retry runs only while both impact detection and retry are enabled. The count is
     * increased after showing the notification and before the max check, so the notification just
     * shown counts as an attempt. Rescheduling stops once the limit is reached.
     */
    private void handleRetryNotification(Context context) {
        ImpactManager impactManager =
                ImpactManager.getInstance(context.getApplicationContext());
        if (impactManager.isDetectionEnabled() && impactManager.isRetryEnabled()) {
            ImpactReceiver.showImpactNotification(context);
            impactManager.setLastImpactNotificationTime(DateTime.now());
            impactManager.updateRetryCount();
            if (!impactManager.reachedMaxRetries()) {
                //schedule the next retry
                ImpactReceiver.scheduleRetryNotification(context);
            }
        }
    }

    private void showBatteryOptimizationNotification(DwApplication application,
            SharedPreferences sharedPreferences) {
        // The result is a Boolean where null means the optimization state could not be read.
        Boolean disabled = BatteryOptimizationUtils.getIsIgnoringBatteryOptimizations(application);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {//battery optimization notification only on Android 9+
            return;
        }

        if (!application.getModel().isAuthenticated()) {//app needs login to be able to show the notification
            return;
        }

        // The notification is skipped when the state is unknown or the app is already ignoring
        // battery optimizations.
        if (disabled == null || disabled) {
            //Unknown state or battery optimization already disabled.
            return;
        }
        // The interval in hours comes from the remote config key and falls back to the
        // defaultBatteryOptimizationNotificationDelay resource.
        int delay = ConfigUtils.getConfigValue(application.getString(R.string.mobile_config_key_battery_notification_interval_hours), R.integer.defaultBatteryOptimizationNotificationDelay);
        boolean isSamsungDevice = Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG");
        if (shouldCreateNotification(PREF_LAST_BATTERY_OPTIMIZED_NOTIFICATION, DateCompareType.HOURS,
                delay,
                sharedPreferences)) {

            Intent intent = new Intent();
            // On Samsung devices the notification opens the app's own main activity through an
            // app-specific action, not the system battery optimization list, and it shows matching
            // Samsung text.
            if (isSamsungDevice) {
                intent.setAction(application.getPackageName() + ".action.START_MAIN_ACTIVITY");
            } else {
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            }
            int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

            // Request code 1 keeps this PendingIntent apart from the auto-reset one, which uses 0.
            PendingIntent settingsIntent =
                    PendingIntent.getActivity(application, 1, intent, flags);

            String desc =
                    application.getString(isSamsungDevice ? R.string.disable_battery_optimization_notification_content_samsung : R.string.disable_battery_optimization_notification_content, application.getString(R.string.app_name));
            createNotification(
                    application.getString(R.string.disable_battery_optimization_notification_title),
                    desc,
                    settingsIntent,
                    BATTERY_NOTIFICATION,
                    application);

            sharedPreferences.edit()
                    .putString(PREF_LAST_BATTERY_OPTIMIZED_NOTIFICATION,
                            new DateTime().toString())
                    .apply();
        }
    }

    /**
     * Chooses whether shouldCreateNotification measures the delay in whole days or whole hours.
     */
    public enum DateCompareType {
        DAYS,
        HOURS
    }
}

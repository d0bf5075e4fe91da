/*
 * Turns impact broadcasts into user notifications and schedules exact alarms for repeat
 * notifications. onReceive filters on authentication, the detection switches and the action, then
 * handleImpactBroadcast parses the JSON extra into an Impact through ImpactManager, drops invalid
 * or already known ones, offers the new one and posts a notification. When offerImpact asks for a
 * retry, the last notification time is stamped and scheduleRetryNotification sets an alarm that
 * broadcasts to BootReceiver. cancelRetryNotification and scheduleRetryNotification build the same
 * PendingIntent, so each finds the other's alarm.
 */
package com.talvario.drivewell.app.impact;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.impact.Impact;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.app.BootReceiver;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.cards.CrashAssistCardManager;
import com.talvario.drivewell.util.Utils;

import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public class ImpactReceiver extends BroadcastReceiver {
    public static final String ACTION_IMPACT_DETECTED = "com.talvario.action.ACTION_IMPACT_DETECTED";
    public static final String ACTION_RETRY_IMPACT_NOTIFICATION = "ACTION_RETRY_IMPACT_NOTIFICATION";
    private static final String EXTRA_IMPACT_JSON = "com.talvario.extra.EXTRA_IMPACT_JSON";
    /**
     * PendingIntent matching includes the request code, so the schedule and cancel paths must both
     * keep using this value.
     */
    private static final int RETRY_IMPACT_NOTIFICATION_REQUEST = 1006;
    /**
     * Assigned in onReceive before handleImpactBroadcast reads it; the static methods fetch their
     * own instance instead.
     */
    private ImpactManager impactManager;

    public static void cancelRetryNotification(Context context) {
        PendingIntent pendingRetryNotiIntent;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        //if a retry alarm is pending, cancel it
        pendingRetryNotiIntent =
                PendingIntent.getBroadcast(
                        context,
                        RETRY_IMPACT_NOTIFICATION_REQUEST,
                        getRetryIntent(context),
                        PendingIntent.FLAG_NO_CREATE |
                        PendingIntent.FLAG_IMMUTABLE);
        // FLAG_NO_CREATE makes getBroadcast return null rather than create a PendingIntent when no
        // matching one exists, so null here means no retry alarm is pending.
        if (pendingRetryNotiIntent != null) {
            alarmManager.cancel(pendingRetryNotiIntent);
        }
    }

    /**
     * Both cancel and schedule build their intent here, so the same component and action make
     * their PendingIntents compare equal.
     */
    private static Intent getRetryIntent(Context context) {
        Intent intent = new Intent(context, BootReceiver.class);
        intent.setAction(ACTION_RETRY_IMPACT_NOTIFICATION);
        return intent;
    }

    private static int getServiceIconResId() {
        return R.drawable.noti_bar_lollipop;
    }

    private void handleImpactBroadcast(Context context, Intent intent) {
        if (intent.getExtras() == null || !intent.getExtras().containsKey(EXTRA_IMPACT_JSON)) {
            // Nothing to handle.
            return;
        }

        String impactJsonString = intent.getStringExtra(EXTRA_IMPACT_JSON);
        Impact impact = impactManager.impactFromJson(impactJsonString);
        if (!impactManager.isValidImpact(impact)) {
            return;
        }
        if (impactManager.isExistingImpact(impact)) {
            // Impact is already known
            return;
        }

        // The notification is shown whatever offerImpact returns, and showImpactNotification picks
        // its own impact from ImpactManager rather than using the one just parsed.
        boolean retry = impactManager.offerImpact(impact);
        showImpactNotification(context);
        if (retry && impactManager.isRetryEnabled()) {
            impactManager.resetRetries();
            // Must be stamped before scheduling, because scheduleRetryNotification bases the alarm
            // time on this value and returns early when it is null.
            impactManager.setLastImpactNotificationTime(DateTime.now());
            scheduleRetryNotification(context);
        }
    }

    public static void scheduleRetryNotification(Context context) {
        android.content.Context appContext = context.getApplicationContext();
        ImpactManager iManager = ImpactManager.getInstance(appContext);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (iManager == null || alarmManager == null) {
            return;
        }

        //if a retry notification is already scheduled, cancel it
        cancelRetryNotification(context);

        BaseDateTime lastNotificationTime = iManager.getLastImpactNotificationTime();
        int retryInterval = iManager.getCurrentRetryIntervalMinutes();
        // A retry interval of -1 stops scheduling; the earlier alarm has already been cancelled
        // above, so none remains.
        if (lastNotificationTime == null || retryInterval == -1) {
            return;
        }

        // The priority impact wins and the retry impact is only a fallback; if the chosen impact
        // has expired, no alarm is set.
        Impact retryImpact = iManager.getPriorityImpact();
        if (retryImpact == null) {
            retryImpact = iManager.getRetryImpact();
        }
        if (retryImpact == null || iManager.isExpiredImpact(retryImpact)) {
            return;
        }

        // Create pending intent and wakeup alarm.
        PendingIntent pendingRetryNotiIntent = PendingIntent.getBroadcast(context, RETRY_IMPACT_NOTIFICATION_REQUEST,
                getRetryIntent(context), PendingIntent.FLAG_IMMUTABLE);
        // The alarm time counts from the last notification, not from now: last sent at 10:00 with
        // a 15-minute interval gives 10:00 plus 900,000 ms, i.e. 10:15.
        long when = lastNotificationTime.getMillis()
                + TimeUnit.MINUTES.toMillis(retryInterval);
        // RTC_WAKEUP uses wall-clock time and wakes the device, and setExactAndAllowWhileIdle lets
        // the alarm fire during Doze.
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, when, pendingRetryNotiIntent);
    }

    public static void setNotificationTime() {
        SharedPreferences.Editor editor = AppPrefs.get().edit();
        editor.putLong("timeNotificationSent", Calendar.getInstance().getTimeInMillis());
        editor.apply();
    }

    public static void showImpactNotification(Context context) {
        ImpactManager impactManager = ImpactManager.getInstance(context.getApplicationContext());
        Impact impact = impactManager.getPriorityImpact();
        // When PREF_SIMULATE_CRASH is true, a generated fake impact replaces whatever
        // ImpactManager holds; otherwise the retry impact is used only when there is no priority
        // impact.
        if (AppPrefs.get().getBoolean("PREF_SIMULATE_CRASH", false)) {
            impact = CrashAssistCardManager.generateFakeImpact();
        } else if (impact == null && impactManager.hasRetryImpact()) {
            impact = impactManager.retryImpact();
        }

        if (impact == null || impactManager.isExpiredImpact(impact) || !impactManager.isNotificationsEnabled()) {
            return;
        }

        StringBuilder text = new StringBuilder(context.getString(R.string.impact_detected_prompt));

        // The timer text replaces the default prompt entirely, and the impact id is appended
        // afterwards, so the id follows whichever text was chosen.
        if (impactManager.isTimerLayoutEnabled()) {
            text = new StringBuilder(context.getString(R.string.notification_impact_detection_body,
                    impactManager.getCrashAssistCallbackTimerValue()));
        }

        if (impactManager.showImpactId()) {
            text.append(" ")
                    .append(context.getString(R.string.impact_id, impact.getId()));
        }

        // The implicit action is built from the package name, and SINGLE_TOP reuses an activity
        // already on top instead of stacking another.
        Intent subIntent = new Intent(context.getPackageName() + ".action.START_MAIN_ACTIVITY");
        subIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, subIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        Builder builder = new Builder(context, "CMT_WARNING_CHANNEL");
        int serviceIconId = getServiceIconResId();
        // small icon, title, text, tap action, auto-cancel and default priority
        builder.setSmallIcon(serviceIconId);
        builder.setContentTitle(context.getString(R.string.notification_impact_detected_title));
        builder.setContentText(text.toString());
        builder.setContentIntent(pIntent);
        builder.setAutoCancel(true);
        builder.setPriority(0);
        Notification notification = builder.build();

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // The id is the current time cast to int, so notifications posted in different
        // milliseconds get different ids and do not replace one another.
        manager.notify((int) System.currentTimeMillis(), notification);
        setNotificationTime();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        // The cast assumes the application object is a DwApplication; impacts that arrive while
        // signed out are ignored.
        DwApplication application = (DwApplication) context.getApplicationContext();
        if (!application.getModel().isAuthenticated()) {
            return;
        }

        impactManager = ImpactManager.getInstance(context.getApplicationContext());
        if(impactManager!=null) {
            // The crash assist preference defaults to true, so only an explicit false disables
            // handling here.
            if (!impactManager.isDetectionEnabled() || !AppPrefs.get().getBoolean(Utils.getCrashAssistSettingsSPKey(), true)) {
                //Crash Assist is disabled. ignore any impacts
                return;
            }
            String action = intent.getAction();
            if (action != null && action.equalsIgnoreCase(ACTION_IMPACT_DETECTED)) {
                handleImpactBroadcast(context, intent);
            }
        }
    }
}

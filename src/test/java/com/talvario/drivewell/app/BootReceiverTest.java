/*
 * Signs the demo user in, makes the phone report that the app's battery use is optimized, then
 * sends BOOT_COMPLETED. It expects exactly two scheduled alarms, fires each one directly, and
 * compares the set of notification titles with the two warning strings.
 */
package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The phone restarts with the demo user signed in (backend stand-in 127.0.0.1:18080) on a phone
 * that optimizes the app's battery use: BOOT_COMPLETED schedules the auto-reset and
 * battery-optimization checks, and when their alarms go off each posts its warning.
 */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Test
    public void afterARestartTheAlarmsPostTheBatteryAndAutoResetWarnings() throws Exception {
        // Started first, so a user is signed in when the boot broadcast arrives.
        SignedInApp.start();
        Application application = RuntimeEnvironment.getApplication();
        // With optimization not ignored, the battery check finds a reason to warn.
        shadowOf((PowerManager) application.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(application.getPackageName(), false);
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the receiver and whatever it posts to the main thread, so the alarms exist before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(2, alarms.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            // Fires each alarm's PendingIntent at once instead of advancing the clock to its
            // trigger time.
            alarm.operation.send();
        }
        shadowOf(Looper.getMainLooper()).idle();

        // A set, so the order the warnings are posted in does not matter and a repeated title
        // counts once.
        Set<String> titles = new HashSet<>();
        for (Notification notification : shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
        }
        assertEquals(Set.of(application.getString(R.string.disable_auto_revoke_permission),
                application.getString(R.string.disable_battery_optimization_notification_title)), titles);
    }
}

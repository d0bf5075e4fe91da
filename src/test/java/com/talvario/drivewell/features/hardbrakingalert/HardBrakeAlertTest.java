package com.talvario.drivewell.features.hardbrakingalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Looper;

import com.talvario.sdk.LoginByPinTest;
import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager;
import com.talvario.drivewell.features.hardbrakingalert.data.repo.HardBrakeNotifier;
import com.talvario.sdk.hardbrake.HardBrakeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Date;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The hard-braking audio alert: a detected hard brake plays the alert only while the user has
 * alerts on, and at most once per interval; the time of the last alert is kept in the DataStore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HardBrakeAlertTest {

    private static long lastAlert(HardBrakeDataStoreManager store) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> store.getHBALastExecutedTime(continuation));
    }

    private static void setEnabled(HardBrakeDataStoreManager store, boolean enabled) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> store.updateHardBrakeUserPreference(enabled, continuation));
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void alertsOncePerIntervalAndOnlyWhenEnabled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        HardBrakeDataStoreManager store = HardBrakeDataStoreManager.get(context);
        HardBrakeNotifier notifier = HardBrakeNotifier.get(context);

        setEnabled(store, false);
        notifier.onHardBrake(new HardBrakeEvent(new Date(), "hb-1"));
        settle();
        assertEquals(0L, lastAlert(store));

        setEnabled(store, true);
        notifier.onHardBrake(new HardBrakeEvent(new Date(), "hb-2"));
        LoginByPinTest.await(() -> lastAlert(store) != 0L);
        long first = lastAlert(store);

        // A second hard brake within the interval is not announced again.
        notifier.onHardBrake(new HardBrakeEvent(new Date(), "hb-3"));
        settle();
        assertEquals(first, lastAlert(store));
        assertNotEquals(0L, first);
    }
}

package com.talvario.drivewell.features.hardbrakingalert;

import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.RingtoneManager;
import android.os.Looper;

import com.dratetec.recording.pablo.Pablo;
import com.talvario.drivewell.app.ImpactScreenTest;
import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A hard brake during a drive, from the app's start against the backend stand-in
 * (127.0.0.1:18080): the demo user, with hard-brake alerts on, drives, and the crash model reports
 * the hard brake it is fed; the alert plays, and a second hard brake within the interval plays none.
 */
@RunWith(RobolectricTestRunner.class)
public class HardBrakeDriveTest {

    @Test
    public void aHardBrakeRaisesTheAlertOncePerInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        AtomicInteger alerts = new AtomicInteger();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> alerts.incrementAndGet());
        HardBrakeDataStoreManager store = HardBrakeDataStoreManager.get(app);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> store.updateHardBrakeUserPreference(true, continuation));
        ImpactScreenTest.driving();

        Pablo.simulateHardBrake(System.currentTimeMillis() / 1000.0, 0.6, "hb-1");
        await(() -> alerts.get() == 1);
        Pablo.simulateHardBrake(System.currentTimeMillis() / 1000.0, 0.6, "hb-2");
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, alerts.get());
    }
}

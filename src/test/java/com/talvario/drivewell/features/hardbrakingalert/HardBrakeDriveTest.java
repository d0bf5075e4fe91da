package com.talvario.drivewell.features.hardbrakingalert;

import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.dratetec.recording.pablo.Pablo;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppStartTest;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.ImpactScreenTest;
import com.talvario.drivewell.app.SignedInApp;
import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A hard brake during a drive, from the app's start against the backend stand-in
 * (127.0.0.1:18080): the demo user drives, turns hard-brake alerts on in Settings' Audio alerts
 * (the screen saved as target/audio-alerts.png), and the crash model reports the hard brake it is
 * fed; the alert plays, and a second hard brake within the interval plays none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
        DwApp dwApp = ImpactScreenTest.driving();

        SignedInApp.openTab(dwApp, "MoreFragment");
        SignedInApp.tapMoreItem(dwApp, "SettingsFragment");
        await(() -> SignedInApp.resumed(dwApp, "SettingsFragment") != null);
        AppStartTest.tap(SignedInApp.resumed(dwApp, "SettingsFragment").requireView().findViewById(R.id.audio_alerts_layout));
        await(() -> SignedInApp.resumed(dwApp, "AudioAlertsFragment") != null);
        View screen = SignedInApp.resumed(dwApp, "AudioAlertsFragment").requireView();
        CompoundButton toggle = screen.findViewById(R.id.fragment_audio_alert_toggle);
        // The switch shows the stored choice, off as the server's default has it, before it is tapped.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(toggle.isChecked());
        AppStartTest.tap(toggle);
        await(() -> Boolean.TRUE.equals(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> store.getHBAUserPreference(continuation))));
        AppStartTest.draw(dwApp.getWindow(), "audio-alerts");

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

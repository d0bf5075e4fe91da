package com.talvario.drivewell.app;

import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dratetec.recording.pablo.Pablo;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.impact.ImpactReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Crash assist turned off in settings during a drive, from the app's start against the backend
 * stand-in (127.0.0.1:18080): the engine stops detecting crashes, so a crash the model is fed is
 * neither reported to the app nor asks "are you OK".
 */
@RunWith(RobolectricTestRunner.class)
public class CrashAssistOffTest {

    @Test
    public void crashAssistOffDetectsNoCrash() throws Exception {
        DwApp app = ImpactScreenTest.driving();
        AtomicInteger impacts = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                impacts.incrementAndGet();
            }
        }, new IntentFilter(ImpactReceiver.ACTION_IMPACT_DETECTED));

        SignedInApp.openTab(app, "MoreFragment");
        SignedInApp.tapMoreItem(app, "SettingsFragment");
        await(() -> SignedInApp.resumed(app, "SettingsFragment") != null);
        CompoundButton crashAssist = SignedInApp.resumed(app, "SettingsFragment").requireView().findViewById(R.id.settingsCrashAssist);
        assertEquals(true, crashAssist.isChecked());
        crashAssist.performClick();
        assertFalse(crashAssist.isChecked());
        // The engine takes the change to its crash model's config in the background.
        Thread.sleep(500);

        Pablo.simulateCrash(System.currentTimeMillis() / 1000.0, 4.0);
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        assertEquals(0, impacts.get());
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            assertFalse(started.getComponent().getClassName().endsWith("ImpactActivity"));
        }
    }
}

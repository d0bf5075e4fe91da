package com.talvario.drivewell.app;

import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.dratetec.mobilesdk.sensorengine.EngineDriveTest;
import com.dratetec.recording.pablo.Pablo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.impact.ImpactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

/**
 * Crash assist during a drive, from the app's start against the backend stand-in (127.0.0.1:18080):
 * the demo user, with crash assist on as it is until turned off, drives (GPS fixes at driving
 * speed) and the crash model reports the crash it is fed. The crash opens the "are you OK" screen
 * (saved as target/impact.png), whose "I'm OK" (the screen after it saved as
 * target/impact-answered.png) reaches the stand-in as the crash alert's update; a second crash is
 * answered "I was in a crash".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImpactScreenTest {

    /** Starts the app signed in and drives until the engine records a drive. */
    public static DwApp driving() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DwApp dwApp = SignedInApp.start();
        // Location is turned on once the app runs (the engine hears the change).
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(false);
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The engine reads the location permission, granted after the app started, once a minute.
        for (int i = 0; i < 450 && !"UBI_WARMUP".equals(EngineDriveTest.state()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
        }
        assertEquals("UBI_WARMUP", EngineDriveTest.state());
        EngineDriveTest.feedDrive(gps, () -> "UBI_DRIVING".equals(EngineDriveTest.state()));
        assertEquals("UBI_DRIVING", EngineDriveTest.state());
        return dwApp;
    }

    /** Waits for the are-you-OK screen the crash opens and starts it, as Android does. */
    private static ImpactActivity opened(DwApp dwApp) throws Exception {
        Intent[] opened = new Intent[1];
        await(() -> {
            Intent next = shadowOf(dwApp).getNextStartedActivity();
            if (next != null && ImpactActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened[0] = next;
            }
            return opened[0] != null;
        });
        ImpactActivity screen = Robolectric.buildActivity(ImpactActivity.class, opened[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The stand-in's crash alert of that id, or null. */
    private static JsonObject crashAlert(long id) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:18080/admin/state").openStream()) {
            for (JsonElement alert : JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getAsJsonObject().getAsJsonArray("crash_alerts")) {
                if (alert.getAsJsonObject().get("id").getAsLong() == id) {
                    return alert.getAsJsonObject();
                }
            }
        }
        return null;
    }

    @Test
    public void aCrashAsksAreYouOkAndTheAnswerReachesTheServer() throws Exception {
        DwApp dwApp = driving();
        long crashMillis = System.currentTimeMillis();
        Pablo.simulateCrash(crashMillis / 1000.0, 4.0);

        ImpactActivity screen = opened(dwApp);
        Button imOk = screen.findViewById(R.id.decline_button);
        assertEquals(screen.getString(R.string.impact_detected_decline), imOk.getText().toString());
        assertTrue(imOk.getHeight() > 0 && screen.findViewById(R.id.confirm_button).getHeight() > 0);

        AppStartTest.draw(screen.getWindow(), "impact");

        AppStartTest.tap(imOk);
        shadowOf(Looper.getMainLooper()).idle();
        AppStartTest.draw(screen.getWindow(), "impact-answered");
        // The answer goes out as WorkManager's verification work, 15 seconds after it is given.
        for (int i = 0; i < 150 && crashAlert(crashMillis) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
        }
        assertFalse(crashAlert(crashMillis).get("user_verified").getAsBoolean());

        // A second crash of the drive, answered "I was in a crash" (saved as target/impact-crash.png).
        Pablo.simulateCrash(System.currentTimeMillis() / 1000.0, 4.0);
        ImpactActivity crash = opened(dwApp);
        AppStartTest.tap(crash.findViewById(R.id.confirm_button));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(crash.getString(R.string.crash_yes_title), ((TextView) crash.findViewById(R.id.title)).getText().toString());
        AppStartTest.draw(crash.getWindow(), "impact-crash");
    }
}

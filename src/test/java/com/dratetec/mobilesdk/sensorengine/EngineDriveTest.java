package com.dratetec.mobilesdk.sensorengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;
import com.talvario.sdk.LoginByPinTest;
import com.talvario.sdk.Model;
import com.talvario.sdk.TickUploaderHelper;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.Scanner;

import app.sensing.ConfiguredState;
import app.sensing.ConfiguredStateManager;
import injection.Preconditions;

/**
 * The sensor engine the SDK builds records a drive it is fed and sends its tick file to the backend
 * stand-in: signing in enables the engine, GPS fixes at driving speed take it from warm-up into a
 * drive (TripStarted), whose fixes it stores under the driving state, and the SDK's "send data now"
 * closes the tick file and uploads the tick directory under the user's id. The tick files are
 * written by the native filter engine (libfilterengine), which can't be had here: the test puts
 * the file that engine would have closed into the engine's tick directory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class EngineDriveTest {

    /** The recording state of the engine the SDK built. */
    public static String state() {
        ConfiguredState state = ((ConfiguredStateManager) Preconditions.getSensorEngineComponent().recordingManagerProvider.get()).getConfiguredState();
        return state == null ? null : state.getStateName();
    }

    private static long count(String sql, Object... args) {
        try (Cursor cursor = SensorEngineDatabase.Companion.getInstance().query(sql, args)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    private static String adminUploads() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:18080/admin/uploads").openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Feeds a fix a second at 15 m/s (above the 9 mph drive threshold), 5 m accurate, heading north,
     * for 40 seconds or until {@code enough} holds.
     */
    public static void feedDrive(ShadowLocationManager gps, BooleanSupplier enough) throws InterruptedException {
        long now = System.currentTimeMillis();
        long bootNanos = SystemClock.elapsedRealtimeNanos();
        for (int second = 0; second < 40 && !enough.getAsBoolean(); second++) {
            Location fix = fix(now, bootNanos, second, 42.36 + second * 0.000135);
            fix.setSpeed(15f);
            gps.simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** A GPS fix {@code second} seconds after the clocks {@code now} and {@code bootNanos}, 5 m accurate, at the latitude. */
    public static Location fix(long now, long bootNanos, int second, double latitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(-71.06);
        fix.setAccuracy(5f);
        fix.setTime(now + second * 1000L);
        fix.setElapsedRealtimeNanos(bootNanos + second * 1_000_000_000L);
        return fix;
    }

    @Test
    public void aFedDriveIsRecordedAndItsTickFileUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        new Model(app, LoginByPinTest.serviceConfiguration());
        LoginByPinTest.signIn(app);
        LoginByPinTest.await(() -> "UBI_WARMUP".equals(state()));

        feedDrive(gps, () -> false);
        assertEquals("UBI_DRIVING", state());
        LoginByPinTest.await(() -> count("SELECT COUNT(*) FROM LocationData WHERE tracking_state = ?", "UBI_DRIVING") > 0
                && count("SELECT COUNT(*) FROM ClientEventData WHERE event_type = ?", "TripStarted") == 1);
        assertTrue(count("SELECT COUNT(*) FROM StateData WHERE tracking_state = ? AND reason = ?",
                "UBI_DRIVING", "Driving Speed Above Threshold") == 1);

        File tickFile = new File(app.getDir("fil", Context.MODE_PRIVATE), "ticks-" + System.nanoTime());
        try (BZip2CompressorOutputStream out = new BZip2CompressorOutputStream(new FileOutputStream(tickFile))) {
            out.write("{\"ticks\":[]}".getBytes(StandardCharsets.UTF_8));
        }
        TickUploaderHelper.tickUploaderRotate(app);
        LoginByPinTest.await(() -> adminUploads().contains(tickFile.getName()));
        assertFalse(tickFile.exists());
    }
}

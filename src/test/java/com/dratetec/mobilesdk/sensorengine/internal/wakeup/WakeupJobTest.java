package com.dratetec.mobilesdk.sensorengine.internal.wakeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.dratetec.mobilesdk.sensorengine.EngineDriveTest;
import com.dratetec.mobilesdk.sensorengine.internal.PlantingState;
import com.talvario.sdk.LoginByPinTest;
import com.talvario.sdk.Model;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import app.sensing.SensorEngineGraph;
import injection.Preconditions;

/**
 * The engine's wake-ups: Play services' geofence exit and activity transition broadcasts, and a Bluetooth
 * audio device connecting while the engine records, each reach their receiver, which counts a wake-up for
 * 5 s (a Bluetooth connect once, through the one receiver registered at run time); a geofence exit also
 * asks the planter for a new geofence around the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class WakeupJobTest {
    private Context context;
    private SensorEngineGraph graph;
    private ShadowLocationManager gps;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A phone that granted location, so that the engine, once signed in, warms up and stores its events.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        gps = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        new Model(context, LoginByPinTest.serviceConfiguration());
        graph = Preconditions.getSensorEngineComponent();
    }

    /** The wake-ups counted now (each counts for 5 s). */
    private int wakeups() {
        List<Integer> counts = graph.flowHolder.get().getTriggerCount().getReplayCache();
        return counts.isEmpty() ? 0 : counts.get(0);
    }

    private void awaitWakeups(int expected) throws Exception {
        LoginByPinTest.await(() -> wakeups() == expected);
    }

    @Test
    public void aGeofenceExitWakesTheEngineAndAsksForANewGeofence() throws Exception {
        // The geofence stands planted around the phone.
        graph.lifecycle2.get().plantingState.setValue(PlantingState.Planted);
        int before = wakeups();

        context.sendBroadcast(new Intent(context, WakeupGeofenceReceiver.class));

        awaitWakeups(before + 1);
        assertEquals(PlantingState.Planting, graph.lifecycle2.get().plantingState.getValue());
    }

    @Test
    public void anActivityTransitionWakesTheEngine() throws Exception {
        int before = wakeups();

        context.sendBroadcast(new Intent(context, WakeupActivityReceiver.class));

        awaitWakeups(before + 1);
    }

    @Test
    public void onlyABluetoothConnectWakesTheEngineOnceWhileItRecords() throws Exception {
        // Signed in, the engine records and listens for Bluetooth audio devices connecting.
        LoginByPinTest.signIn(context);
        LoginByPinTest.await(() -> "UBI_WARMUP".equals(EngineDriveTest.state()));
        Intent connect = new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        LoginByPinTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(connect));
        // The engine's pipeline drops what its collectors give before its last stage listens: a phone
        // standing still gives a fix a second until one is stored, and then the pipeline carries all.
        long now = System.currentTimeMillis();
        long bootNanos = SystemClock.elapsedRealtimeNanos();
        int[] second = {0};
        LoginByPinTest.await(() -> {
            gps.simulateLocation(EngineDriveTest.fix(now, bootNanos, second[0]++, 42.36));
            return count("SELECT COUNT(*) FROM LocationData") > 0;
        });
        int before = wakeups();

        context.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        assertEquals(before, wakeups());

        // One connect: one receiver (registered at run time, none in the manifest) wakes the engine once,
        // which sends one WakeupBluetoothConnect event.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(connect).size());
        assertTrue(context.getPackageManager().queryBroadcastReceivers(connect, 0).isEmpty());
        context.sendBroadcast(new Intent(connect).putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        awaitWakeups(before + 1);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        assertEquals(before + 1, wakeups());
        LoginByPinTest.await(() -> bluetoothConnectEvents() > 0);
        assertEquals(1, bluetoothConnectEvents());
    }

    private long bluetoothConnectEvents() {
        return count("SELECT COUNT(*) FROM ClientEventData WHERE event_type = ?", "WakeupBluetoothConnect");
    }

    private long count(String sql, Object... args) {
        try (Cursor cursor = graph.databaseProvider.get().query(sql, args)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }
}

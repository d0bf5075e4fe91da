package com.dratetec.mobilesdk.sensorengine.internal;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sensing.HeartbeatTriggerer;
import app.sensing.SensorEngineGraph;
import com.talvario.sdk.LoginByPinTest;
import com.talvario.sdk.Model;
import injection.Preconditions;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * The heartbeat stores the device context while the engine records, and the engine's uploader sends the
 * stored rows to the backend stand-in as a device report for the signed-in user's install, then deletes
 * them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class DeviceReportJobTest {

    private static JsonObject reports() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:18080/admin/uploads").openStream()) {
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getAsJsonObject().getAsJsonObject("reports");
        }
    }

    private static int storedRows(SensorEngineGraph graph) {
        try (Cursor cursor = graph.databaseProvider.get().query("SELECT COUNT(*) FROM DeviceContextData", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void theStoredHeartbeatGoesOutAsADeviceReportWhileTheEngineRecords() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new Model(context, LoginByPinTest.serviceConfiguration());
        LoginByPinTest.signIn(context);
        SensorEngineGraph graph = Preconditions.getSensorEngineComponent();
        JsonObject before = reports();
        // The engine records (enabled on sign-in), and its heartbeat coordinator listens for triggers (one
        // that comes before it listens is dropped).
        HeartbeatTriggerer triggerer = (HeartbeatTriggerer) graph.heartbeatServiceProvider.get().getHeartbeatTriggerer();
        LoginByPinTest.await(() -> ((MutableSharedFlow<?>) triggerer.triggers()).getSubscriptionCount().getValue() > 0);

        // The heartbeat is stored and sent.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> triggerer.process(AppEventType.TIMER_DAILY, continuation));

        LoginByPinTest.await(() -> reports().entrySet().stream().anyMatch(device ->
                device.getValue().getAsInt() > (before.has(device.getKey()) ? before.get(device.getKey()).getAsInt() : 0)));
        LoginByPinTest.await(() -> storedRows(graph) == 0);
    }
}

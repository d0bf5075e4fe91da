package com.talvario.drivewell.app;

import static com.talvario.sdk.LoginByPinTest.await;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;
import com.talvario.drivewell.app.configuration.FetchClientConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/**
 * The app's WorkManager jobs run in its process as WorkManager schedules them, from the app's start
 * with the demo user signed in: the tick upload sends the filter engine's closed tick file to the
 * backend stand-in and deletes it, the purge drops an old chunk, the daily heartbeat's device context
 * goes out as a device report and its stored row is deleted, and the client config is fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWorkersTest {

    private static String adminUploads() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:18080/admin/uploads").openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static String reports() throws Exception {
        return com.google.gson.JsonParser.parseString(adminUploads()).getAsJsonObject().get("reports").toString();
    }

    private static long heartbeatRows() {
        try (Cursor cursor = SensorEngineDatabase.Companion.getInstance().query("SELECT COUNT(*) FROM DeviceContextData", null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void theAppsWorkersRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A tick file the filter engine closed, and an upload chunk three weeks old.
        File tick = new File(app.getDir("fil", Context.MODE_PRIVATE), String.valueOf(System.currentTimeMillis() / 1000));
        Files.write(tick.toPath(), "{\"tick\":1}".getBytes(StandardCharsets.UTF_8));
        File old = new File(app.getDir("uploads", Context.MODE_PRIVATE), "old-" + System.nanoTime() + ".bz2");
        Files.write(old.toPath(), new byte[] {1});
        old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(21));

        String reportsBefore = reports();
        SignedInApp.start();

        await(() -> adminUploads().contains(tick.getName() + ".bz2"));
        await(() -> !tick.exists());
        await(() -> !old.exists());
        // The heartbeat goes out as a device report and its stored row is deleted.
        await(() -> !reports().equals(reportsBefore));
        await(() -> heartbeatRows() == 0);
        await(() -> WorkManager.getInstance(app).getWorkInfosForUniqueWork(FetchClientConfigService.ONE_SHORT_JOB_NAME).get()
                .stream().anyMatch(work -> work.getState() == WorkInfo.State.SUCCEEDED));
    }
}

/*
 * Runs one tick upload end to end: the test marks the active network as connected, builds the
 * Model, signs in, writes two small files into the app's fil directory and starts the engine's
 * work scheduler from the sensor engine graph. It then polls the backend's admin listing for a
 * chunk named after the first file plus .bz2, checks its decompressed size, and waits for the
 * chunk and both source files to be deleted.
 */
package com.dratetec.mobilesdk.sensorengine.internal.tickuploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.sensing.SensorEngineGraph;
import com.talvario.sdk.LoginByPinTest;
import com.talvario.sdk.Model;
import injection.Preconditions;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The engine's upload scheduler enqueues the tick upload work; WorkManager runs TickUploadWorker, which
 * merges the filter engine's closed tick files into one bzip2 chunk and sends it to the backend stand-in
 * under the signed-in user; the tick files and the chunk are deleted once sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class TickUploadJobTest {

    /** The stand-in's record of the upload named [name], or null. */
    private static JsonObject uploaded(String name) throws Exception {
        // The listing is a JSON object whose uploads field maps each user to an object holding a
        // files array; every user is searched, so the test need not know the signed-in user's key.
        try (InputStream in = new URL("http://127.0.0.1:18080/admin/uploads").openStream()) {
            JsonObject users = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getAsJsonObject().getAsJsonObject("uploads");
            for (String user : users.keySet()) {
                for (JsonElement file : users.getAsJsonObject(user).getAsJsonArray("files")) {
                    // The first record whose filename matches is returned; a name not yet uploaded
                    // gives null, which keeps the polling loop waiting.
                    if (name.equals(file.getAsJsonObject().get("filename").getAsString())) {
                        return file.getAsJsonObject();
                    }
                }
            }
            return null;
        }
    }

    @Test
    public void theUploadWorkerSendsTheTickFilesAsOneChunk() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The upload work waits for a validated network connection.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        new Model(context, LoginByPinTest.serviceConfiguration());
        LoginByPinTest.signIn(context);

        // Names are epoch seconds, the second file one second later, so the two files get distinct
        // names in time order.
        long second = System.currentTimeMillis() / 1000;
        File first = new File(context.getDir("fil", Context.MODE_PRIVATE), String.valueOf(second));
        File next = new File(context.getDir("fil", Context.MODE_PRIVATE), String.valueOf(second + 1));
        // Each file holds exactly 10 bytes of UTF-8.
        Files.write(first.toPath(), "{\"tick\":1}".getBytes(StandardCharsets.UTF_8));
        Files.write(next.toPath(), "{\"tick\":2}".getBytes(StandardCharsets.UTF_8));

        SensorEngineGraph graph = Preconditions.getSensorEngineComponent();
        // start suspends, so runBlocking holds the test until start returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> graph.workScheduler.get().start(continuation));

        // The chunk takes the first file's name with .bz2 appended.
        String chunk = first.getName() + ".bz2";
        LoginByPinTest.await(() -> uploaded(chunk) != null);
        // Both files, a newline apart, in the one chunk.
        assertEquals(10 + 1 + 10, uploaded(chunk).get("decompressed_size").getAsInt());
        // The chunk is deleted from the uploads directory once sent, so the test waits for that
        // before checking the tick files.
        LoginByPinTest.await(() -> !new File(context.getDir("uploads", Context.MODE_PRIVATE), chunk).exists());
        assertFalse(first.exists());
        assertFalse(next.exists());
    }
}

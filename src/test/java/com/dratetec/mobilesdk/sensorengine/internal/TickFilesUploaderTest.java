/*
 * Runs TickFilesUploaderImpl over a temporary tick directory against a backend on the local
 * machine: the uploader lists files through TickFileManagerImpl, sends each through
 * CmtSingleTickFileUploader, and is given a NetworkErrorExtractor that turns failures into HTTP
 * codes. Tests vary the file content (bzip2, plain text or empty) and the signed-in user id, then
 * check the admin uploads listing and which files remain in the directory. Each run is driven to
 * completion with runBlocking, so an HttpException that escapes the uploader reaches the test from
 * that call.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.IdProvider;
import api.NetworkError;
import api.NetworkErrorExtractor;
import api.UserProfile;
import app.sensing.DispatcherProvider;
import app.sensing.UploadService;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.OkHttpClient;
import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * The tick files in the tick directory go to the backend stand-in one by one and are deleted once
 * sent; a file the backend turns down as bad is dropped, any other failure stops the upload and
 * keeps the files for the next try.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class TickFilesUploaderTest {

    private static final String ENDPOINT = "http://127.0.0.1:18080";

    private File directory;

    @Before
    public void setUp() throws Exception {
        // A fresh directory per test, so listFiles counts only the files that test made.
        directory = Files.createTempDirectory("ticks").toFile();
    }

    private static UploadService uploadService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("X-Cmt-Api-Key", "vantage-local-key").build()))
                .build();
        return new Retrofit.Builder().baseUrl(ENDPOINT + "/").client(client).build().create(UploadService.class);
    }

    private static IdProvider signedInAs(String userId) {
        return new IdProvider() {
            @Override
            public Flow<UserProfile> observeProfile() {
                return FlowKt.flowOf(new UserProfile(userId, "install-1"));
            }

            @Override
            public Object installId(Continuation<? super String> continuation) {
                return "install-1";
            }
        };
    }

    /**
     * Only the IO, default and CPU dispatchers return real coroutine dispatchers here; asking for
     * the handler dispatcher throws UnsupportedOperationException.
     */
    private static final DispatcherProvider DISPATCHERS = new DispatcherProvider() {
        @Override
        public HandlerDispatcher getHandlerDispatcher() {
            throw new UnsupportedOperationException();
        }

        @Override
        public CoroutineDispatcher getIoDispatcher() {
            return Dispatchers.getIO();
        }

        @Override
        public CoroutineDispatcher getDefaultDispatcher() {
            return Dispatchers.getDefault();
        }

        @Override
        public CoroutineDispatcher getCpuDispatcher() {
            return Dispatchers.getDefault();
        }
    };

    /** The HTTP code of a Retrofit failure, 0 for any other. */
    private static final NetworkErrorExtractor HTTP_CODES = t ->
            t instanceof HttpException ? new NetworkError(((HttpException) t).code(), t.getMessage()) : new NetworkError(0, null);

    private File tickFile(String name, boolean bzip2) throws Exception {
        // The nanoTime suffix keeps names unique, so a listing check cannot match a file sent by
        // an earlier test or run.
        File file = new File(directory, name + "-" + System.nanoTime());
        byte[] ticks = "{\"ticks\":[]}".getBytes(StandardCharsets.UTF_8);
        // With bzip2 off the file holds the plain JSON bytes; the bad-file test relies on the
        // backend turning such content down.
        if (bzip2) {
            try (BZip2CompressorOutputStream out = new BZip2CompressorOutputStream(new FileOutputStream(file))) {
                out.write(ticks);
            }
        } else {
            Files.write(file.toPath(), ticks);
        }
        return file;
    }

    private TickFilesUploaderImpl uploader(String userId) {
        // Both the manager and the single-file uploader are rebuilt per call, so each test's user
        // id reaches the IdProvider the upload reads.
        TickFileManagerImpl files = new TickFileManagerImpl(directory, continuation -> Unit.INSTANCE);
        return new TickFilesUploaderImpl(DISPATCHERS, files,
                new CmtSingleTickFileUploader(signedInAs(userId), uploadService()), HTTP_CODES);
    }

    private static void upload(TickFilesUploaderImpl uploader) throws Exception {
        // get is the uploader's suspending entry point; runBlocking rethrows whatever it throws,
        // which the 401 test catches.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> uploader.get(continuation));
    }

    private static String adminUploads() throws Exception {
        try (InputStream in = new URL(ENDPOINT + "/admin/uploads").openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void everyTickFileIsUploadedAndThenDeleted() throws Exception {
        File first = tickFile("a", true);
        File second = tickFile("b", true);

        upload(uploader("1001"));

        String uploads = adminUploads();
        assertTrue(uploads.contains(first.getName()));
        assertTrue(uploads.contains(second.getName()));
        // An empty directory shows that each file was deleted after its upload.
        assertEquals(0, directory.listFiles().length);
    }

    @Test
    public void aFileTheBackendRejectsAsBadIsDroppedAndTheOthersStillGo() throws Exception {
        File bad = tickFile("a", false);
        File good = tickFile("b", true);

        upload(uploader("1001"));

        // Both files are gone while the good one still shows in the listing: the turned-down file
        // was deleted rather than kept for a retry, and it did not stop the other upload.
        assertFalse(bad.exists());
        assertFalse(good.exists());
        assertTrue(adminUploads().contains(good.getName()));
    }

    @Test
    public void anUnknownUserStopsTheUploadAndKeepsTheFiles() throws Exception {
        File first = tickFile("a", true);
        File second = tickFile("b", true);

        try {
            // An id the backend does not know is answered with 401, and the run ends by throwing
            // that HttpException.
            upload(uploader("999999"));
            fail("expected the 401 to stop the upload");
        } catch (HttpException expected) {
            assertEquals(401, expected.code());
        }
        // Both files remain after the 401, so a failure of this kind deletes nothing.
        assertTrue(first.exists());
        assertTrue(second.exists());
    }

    @Test
    public void anEmptyFileIsDeletedWithoutBeingSent() throws Exception {
        File empty = new File(directory, "empty-" + System.nanoTime());
        assertTrue(empty.createNewFile());

        upload(uploader("1001"));

        assertFalse(empty.exists());
        // The empty file is deleted and its name never reaches the listing, so it was dropped
        // before any request was made.
        assertFalse(adminUploads().contains(empty.getName()));
    }
}

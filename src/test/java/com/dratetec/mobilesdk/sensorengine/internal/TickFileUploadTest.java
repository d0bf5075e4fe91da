/*
 * Sends a bzip2 tick file through CmtSingleTickFileUploader to a backend on the local machine,
 * then reads that backend's admin uploads listing to see whether the file name arrived. The
 * uploader gets the user from an IdProvider whose profile flow emits a single value, and makes its
 * HTTP calls through a Retrofit UploadService whose client adds an API key header to each request.
 * One test signs in a user and expects the name in the listing; the other passes a null profile
 * and expects a TickUploadException and no listing entry.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.IdProvider;
import api.UserProfile;
import app.sensing.UploadService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** A tick file goes to the backend stand-in under the signed-in user's id; signed out, nothing is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class TickFileUploadTest {

    private static final String ENDPOINT = "http://127.0.0.1:18080";

    private static UploadService uploadService() {
        // The interceptor sets the API key header on every request before it is sent, so each call
        // the service makes carries it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("X-Cmt-Api-Key", "vantage-local-key").build()))
                .build();
        // Retrofit requires a base URL ending in a slash, so the endpoint gets one appended.
        return new Retrofit.Builder().baseUrl(ENDPOINT + "/").client(client).build().create(UploadService.class);
    }

    private static IdProvider signedInAs(UserProfile profile) {
        return new IdProvider() {
            @Override
            public Flow<UserProfile> observeProfile() {
                // flowOf emits this one profile, null included, and then completes.
                return FlowKt.flowOf(profile);
            }

            @Override
            public Object installId(Continuation<? super String> continuation) {
                // Returning the value itself rather than COROUTINE_SUSPENDED hands the caller an
                // immediate result under the Kotlin suspend calling convention.
                return "install-1";
            }
        };
    }

    private static File tickFile(String name) throws Exception {
        // createTempFile adds a random part to the prefix, which with the nanoTime prefix makes
        // each name unique in the listing.
        File file = File.createTempFile(name, ".bz2");
        try (BZip2CompressorOutputStream out = new BZip2CompressorOutputStream(new FileOutputStream(file))) {
            out.write("{\"ticks\":[]}".getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static String adminUploads() throws Exception {
        try (InputStream in = new URL(ENDPOINT + "/admin/uploads").openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response body as one string.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void tickFileIsUploadedForTheSignedInUser() throws Exception {
        File file = tickFile("ticks-" + System.nanoTime());
        CmtSingleTickFileUploader uploader = new CmtSingleTickFileUploader(signedInAs(new UserProfile("1001", "install-1")), uploadService());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> uploader.uploadFile(file, continuation));

        assertTrue(adminUploads().contains(file.getName()));
    }

    @Test
    public void signedOutUploadThrowsBeforeSending() throws Exception {
        File file = tickFile("signed-out-" + System.nanoTime());
        CmtSingleTickFileUploader uploader = new CmtSingleTickFileUploader(signedInAs(null), uploadService());
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> uploader.uploadFile(file, continuation));
            fail("expected TickUploadException");
        } catch (Exception expected) {
            // no profile, so no request
            assertTrue(expected instanceof TickUploadException);
        }
        // The unique name must be absent from the listing, showing that the upload failed before
        // anything reached the backend.
        assertTrue(!adminUploads().contains(file.getName()));
    }
}

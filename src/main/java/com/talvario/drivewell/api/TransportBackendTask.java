/*
 * One class implementing several single-method callbacks, each reading target as a different type.
 * The two-argument apply returns the larger of two values under the Comparator in target. The
 * Maybe subscriber loads driving plans, and getAsByte pulls the next byte from a framed LZ4
 * stream. The one-argument apply is chosen by kind: 0 builds a retry delay for the summary
 * handler, 2 sends a gzip-compressed JSON POST and wraps the HTTP outcome, and any other kind
 * passes cursor rows on as max-retries drops. Throwables from that method are rethrown without
 * being wrapped.
 */
package com.talvario.drivewell.api;

import android.database.Cursor;
import android.util.Log;

import io.reactivex.MaybeEmitter;

import com.talvario.drivewell.drivingPlans.DrivingPlanManager;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.EncodingException;

import io.reactivex.functions.Function;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Comparator;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import m8.c_2;

import org.apache.commons.compress.compressors.lz4.FramedLZ4CompressorInputStream;
import org.apache.commons.compress.utils.ByteUtils;

public final class TransportBackendTask implements Function, io.reactivex.MaybeOnSubscribe, com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.a_2, c_2, okhttp3.m_2.b_2, ByteUtils.ByteSupplier {
    public final int kind;
    public final Object target;

    public TransportBackendTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object left, Object right) {
        Comparator comparator = (Comparator) target;
        // Ties keep left, because only a strictly negative comparison returns right. For example,
        // compare(3, 7) < 0 yields 7, while equal values yield left.
        return comparator.compare(left, right) < 0 ? right : left;
    }

    @Override
    public final void b(MaybeEmitter values) throws Exception {
        DrivingPlanManager.loadDrivingPlans((DrivingPlanManager) target, values);
    }

    @Override
    public final int getAsByte() throws IOException {
        return FramedLZ4CompressorInputStream.a((FramedLZ4CompressorInputStream) target);
    }

    @Override
    public final Object apply(Object value) {
        try {
            // Kind 1 has no case of its own, so it runs the default cursor branch, as does any
            // other unlisted kind.
            switch (kind) {
                case 0:
                    return SummaryNetworkHandler.buildRetryDelay((SummaryNetworkHandler) target, (io.reactivex.Observable) value);
                case 2:
                    z2.b_2 backend = (z2.b_2) target;
                    z2.b_2.a_2 request = (z2.b_2.a_2) value;

                    backend.getClass();
                    URL url = request.a;
                    String tag = f3.a_2.c("CctTransportBackend");
                    if (Log.isLoggable(tag, Log.INFO)) {
                        Log.i(tag, String.format("Making request to: %s", new Object[]{url}));
                    }
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from backend.g. Redirects are not followed automatically; they are returned
                    // below with their Location so the caller decides.
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.1.8"}));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The API key header is sent only when the request carries one.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The request body is encoded straight into a gzip stream over the connection.
                    // try-with-resources closes the gzip stream first, which writes its trailer,
                    // and then the connection's stream.
                    try (OutputStream outputStream = connection.getOutputStream();
                            OutputStream gzipPos = new GZIPOutputStream(outputStream)) {
                        backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipPos)));
                    } catch (ConnectException | UnknownHostException e) {
                        f3.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new z2.b_2.b_3(500, (URL) null, 0);
                    } catch (EncodingException | IOException e2) {
                        f3.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        return new z2.b_2.b_3(400, (URL) null, 0);
                    }

                    // From here on, exceptions thrown by getResponseCode or while reading the
                    // response are not caught locally; they reach the outer catch.
                    int status = connection.getResponseCode();
                    String statusTag = f3.a_2.c("CctTransportBackend");
                    if (Log.isLoggable(statusTag, Log.INFO)) {
                        Log.i(statusTag, String.format("Status Code: %d", new Object[]{status}));
                    }
                    f3.a_2.a(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                    f3.a_2.a(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
                    // Statuses 301, 302 and 307 return the Location header as a URL with a zero
                    // third value.
                    if (status == 302 || status == 301 || status == 307) {
                        String header = connection.getHeaderField("Location");
                        return new z2.b_2.b_3(status, new URL(header), 0);
                    } else if (status != 200) {
                        return new z2.b_2.b_3(status, (URL) null, 0);
                    } else {
                        // The response is decompressed only when the server labels it gzip. It is
                        // then read through a3.j_2.a, and the a field of that result goes into the
                        // returned value.
                        try (InputStream inputStream = connection.getInputStream();
                                InputStream realInputStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            return new z2.b_2.b_3(status, (URL) null, a3.j_2.a(new BufferedReader(new InputStreamReader(realInputStream))).a);
                        }
                    }
                default:
                    com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore db = (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore) this.target;
                    Cursor cursor = (Cursor) value;
                    com.google.android.datatransport.Encoding defaultEncoding = com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.f;
                    db.getClass();
                    // Each row's int from column 0 and string from column 1 go to db.d with
                    // MAX_RETRIES_REACHED. The method returns null once the cursor is drained.
                    while (cursor.moveToNext()) {
                        int eventDropCount = cursor.getInt(0);
                        String reasonString = cursor.getString(1);
                        db.d(eventDropCount, LogEventDropped.Reason.MAX_RETRIES_REACHED, reasonString);
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

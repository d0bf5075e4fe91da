/*
 * Checks a business label end to end against the backend. The user's labels are pulled first, and
 * the test polls until the drive's label is known, because the callback does nothing. It then
 * marks the drive as business with a random note. The label is read back through a fresh
 * TripManager. Finally the backend is polled until it returns a newer version carrying that note.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.TripLabel;
import com.talvario.sdk.types.TripList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.UUID;

/**
 * Trip labels against the backend stand-in (127.0.0.1:18080): the user's labels are pulled, a
 * trip marked as a business trip keeps its label on the phone (a new start reads it back) and on
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class TripLabelsTest {
    /**
     * A drive the backend is expected to have a label for, since the first await waits for it.
     */
    private static final String DRIVE = "d-1001-2";

    @Test
    public void aBusinessLabelIsKeptAndSent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Model model = new Model(context, LoginByPinTest.serviceConfiguration());
        LoginByPinTest.signIn(context);
        TripManager trips = model.getTripManager();
        // The callback is left empty; completion is detected by polling getDriveLabel instead.
        trips.pullTripLabels(Delay.NONE, new QueuedNetworkCallback<TripList>() {
            @Override
            public void post(TripList value) {
            }
        });
        LoginByPinTest.await(() -> trips.getDriveLabel(DRIVE) != null);
        // Remembered so the server check can require a newer version than the one pulled.
        int version = trips.getDriveLabel(DRIVE).version;

        // A random note, so a matching note on the server can only come from this run.
        String note = "Client visit " + UUID.randomUUID();
        trips.setBusinessPrivateMode(DRIVE, true, note);
        // A second TripManager over the same model is used, so the label read back does not come
        // from the one that set it.
        TripLabel stored = new TripManager(model).getDriveLabel(DRIVE);
        assertTrue(stored.business);
        assertEquals(note, stored.businessNote);

        // The upload is asynchronous, so the label is fetched again with a raw GET until both the
        // version has grown and the note matches.
        LoginByPinTest.await(() -> {
            JsonObject label = JsonParser.parseString(model.getPassThruRequester().synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET, "/api/v1/drive_labels/" + DRIVE + "/", null, null, null, false).response)
                    .getAsJsonObject();
            return label.get("version").getAsInt() > version && note.equals(label.get("businessNote").getAsString());
        });
    }
}

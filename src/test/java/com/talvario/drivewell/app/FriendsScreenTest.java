/*
 * Drives friend requests end to end: a helper registers a fresh driver over HTTP and has them
 * invite the demo user, then the signed-in app is launched and the dashboard's alert dialog whose
 * message starts with the request text is answered. After each answer the test polls the server's
 * friend and received-request lists through the same HTTP helper until the answer shows. The
 * second round recreates the activity first, so the rebuilt dashboard must show the dialog again.
 */
package com.talvario.drivewell.app;

import static org.junit.Assert.assertFalse;
import static com.talvario.sdk.LoginByPinTest.await;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.R;
import com.talvario.sdk.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Friend requests in the running app, signed in as the demo user against the backend stand-in
 * (127.0.0.1:18080): the dashboard asks about a request and its answer reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsScreenTest {

    /** A call to the stand-in as another client would make it; null session for none. */
    static JsonObject call(String method, String path, String session, String body) throws Exception {
        // The fixed host and port are prefixed to path, so path must begin with "/"; the API key
        // goes on every call, the session header only when one is given, as registration has none.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Cmt-Api-Key", "vantage-local-key");
        if (session != null) {
            c.setRequestProperty("X-Cmt-Session-id", session);
        }
        if (body != null) {
            // doOutput must be set before getOutputStream, which otherwise throws; the body is
            // sent as UTF-8 JSON.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The "\\A" delimiter makes next() return the whole body as one token; HttpURLConnection's
        // getInputStream throws on an error status, so a refused call fails the test instead of
        // returning.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }

    /** A driver who just registered sends the demo user a friend request. */
    private static void newDriverInvitesTheDemoUser() throws Exception {
        // The nanoTime suffix gives each run a new username and email, so registration does not
        // clash with drivers left by earlier runs.
        String name = "pal" + System.nanoTime();
        String session = call("POST", "/mobile/v3/register", null,
                "{\"email\":\"" + name + "@vantage.local\",\"username\":\"" + name + "\"}").get("sessionId").getAsString();
        call("POST", "/mobile/v3/invite_friends", session, "{\"to\":[{\"username\":\"demodriver\"}]}");
    }

    /**
     * True at the first entry of the named array whose field equals name; false when none does.
     */
    static boolean listNames(JsonObject response, String list, String field, String name) {
        for (JsonElement entry : response.getAsJsonArray(list)) {
            if (name.equals(entry.getAsJsonObject().get(field).getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the app, answers the friend request the dashboard shows with the given button and
     * returns the name of the driver who sent it.
     */
    private static String answerFriendRequest(DwApp app, int button) throws Exception {
        // Dropping the %1$s placeholder leaves the template's fixed text; messages are matched on
        // it and the sender's name is read as whatever follows it.
        String prefix = app.getString(R.string.dashFriendRequestBody).replace("%1$s", "");
        // A one-element array lets the lambda hand out the dialog it finds; if several match, the
        // last listed wins.
        AlertDialog[] shown = new AlertDialog[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()
                        && shadowOf((AlertDialog) dialog).getMessage().toString().startsWith(prefix)) {
                    shown[0] = (AlertDialog) dialog;
                }
            }
            return shown[0] != null;
        });
        String from = shadowOf(shown[0]).getMessage().toString().substring(prefix.length());
        shown[0].getButton(button).performClick();
        return from;
    }

    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog);
    }

    @Test
    public void friendRequestDialogAcceptsAndIgnoresThroughTheServer() throws Exception {
        newDriverInvitesTheDemoUser();
        ActivityController<com.zaldarix.vantage.DwApp> controller = SignedInApp.startController();
        DwApp app = controller.get();
        String session = UserManager.get(app).getSecretsProvider().getSessionId();
        String accepted = answerFriendRequest(app, DialogInterface.BUTTON_POSITIVE);
        // Polled, since the answer reaches the server asynchronously; once the sender is a friend,
        // the request must be gone too.
        await(() -> listNames(call("GET", "/mobile/v3/get_friend_leaderboard", session, null), "friends", "name", accepted));
        assertFalse(listNames(call("GET", "/mobile/v3/get_friend_requests_received", session, null), "requestsReceived", "fromName", accepted));

        // Turned sideways, the app builds its dashboard again, which asks about a newer request.
        newDriverInvitesTheDemoUser();
        // recreate rebuilds the activity as a rotation would, so controller.get() then returns the
        // new instance, where the dialog is sought.
        controller.recreate();
        String ignored = answerFriendRequest(controller.get(), DialogInterface.BUTTON_NEGATIVE);
        // Ignoring must clear the request without adding the sender as a friend.
        await(() -> !listNames(call("GET", "/mobile/v3/get_friend_requests_received", session, null), "requestsReceived", "fromName", ignored));
        assertFalse(listNames(call("GET", "/mobile/v3/get_friend_leaderboard", session, null), "friends", "name", ignored));
    }
}

/*
 * Drives the add-friend flow end to end in the signed-in app: fresh drivers are registered through
 * the server's HTTP API with call, the test goes from the leaderboard list to one board and
 * through its invite-friends menu to AddFriendFragment, types queries into the options-menu
 * SearchView, and checks results both on screen and on the server through the new driver's
 * session. The steps share one AddFriendFragment and its list view found, so they must run in this
 * order. The last step points the app's live configuration at another server through server() and
 * puts it back afterwards. The second test builds the adapter directly, with no screen shown.
 */
package com.talvario.drivewell.app;

import static com.talvario.drivewell.app.FriendsScreenTest.call;
import static com.talvario.drivewell.app.FriendsScreenTest.listNames;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.ServiceConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Adding a friend by username in the running app, signed in as the demo user against the backend
 * stand-in (127.0.0.1:18080): the leaderboard's menu opens the search, which finds a driver who
 * just registered, and its add button sends that driver a friend request.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddFriendTest {

    /** The search field the add-friend screen puts in the options menu. */
    private static SearchView searchView(DwApp app) {
        // The activity's options menu holds the search only while the add-friend screen's menu is
        // in it; otherwise the item is null, so callers poll until this returns non-null.
        MenuItem search = shadowOf(app).getOptionsMenu().findItem(R.id.action_search);
        return search == null ? null : (SearchView) search.getActionView();
    }

    @Test
    public void searchFindsADriverAndSendsAFriendRequest() throws Exception {
        String name = "mate" + System.nanoTime();
        // The returned sessionId lets the test later read this driver's received friend requests
        // as that driver.
        String session = call("POST", "/mobile/v3/register", null,
                "{\"email\":\"" + name + "@vantage.local\",\"username\":\"" + name + "\"}").get("sessionId").getAsString();
        DwApp app = SignedInApp.start();
        SignedInApp.openTab(app, "VariableLeaderboardFragment");
        // The adapter can have rows before the list lays them out, so the next wait also needs
        // child views, which tapRow needs to tap.
        await(() -> {
            Fragment board = resumed(app, "VariableLeaderboardFragment");
            return board != null && ((ListView) board.requireView().findViewById(R.id.leaderboard_list)).getCount() > 0;
        });
        ListView boards = resumed(app, "VariableLeaderboardFragment").requireView().findViewById(R.id.leaderboard_list);
        await(() -> boards.isShown() && boards.getChildCount() > 0);
        LeaderboardScreenTest.tapRow(boards, 0);
        await(() -> resumed(app, "LeaderboardFragment") != null);
        SignedInApp.assertToolbarShows(app.findViewById(R.id.toolbar));
        shadowOf(app).clickMenuItem(R.id.menu_invite_friends);

        // The fragment resumes before its menu is inflated, so both conditions are needed before
        // setQuery.
        await(() -> resumed(app, "AddFriendFragment") != null && searchView(app) != null);
        searchView(app).setQuery(name, false);
        // The search runs once typing has paused for a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView found = resumed(app, "AddFriendFragment").requireView().findViewById(R.id.add_friend_listview);
        // The name carries System.nanoTime(), so exactly one driver matches and one row is laid
        // out.
        await(() -> found.getCount() == 1 && found.getChildCount() == 1
                && found.getChildAt(0).findViewById(R.id.add_friend_button).isShown());
        AppStartTest.draw(app.getWindow(), "add-friend");
        AppStartTest.tap(found.getChildAt(0).findViewById(R.id.add_friend_button));

        // Polls the new driver's received requests, giving listNames the array, the field and the
        // sender name to look for, until the request from the demo user is there.
        await(() -> listNames(call("GET", "/mobile/v3/get_friend_requests_received", session, null), "requestsReceived", "fromName", "demodriver"));
        TextView sent = found.getChildAt(0).findViewById(R.id.user_added_text);
        // A width above zero means the label was laid out, not just made visible.
        await(() -> sent.isShown() && sent.getWidth() > 0);
        assertEquals(app.getString(R.string.added_friend), sent.getText().toString());
        // The username must keep its width beside the added label.
        assertTrue(((TextView) found.getChildAt(0).findViewById(R.id.username)).getWidth() > 0);
        AppStartTest.draw(app.getWindow(), "add-friend-sent");

        // samroad accepted the demo user long ago: no add button, the row says so.
        searchView(app).setQuery("samroad", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Until the new search answers, the list may still show the previous driver, so the wait
        // also checks the username.
        await(() -> found.isShown() && found.getChildCount() == 1
                && "samroad".equals(((TextView) found.getChildAt(0).findViewById(R.id.username)).getText().toString()));
        AppStartTest.draw(app.getWindow(), "add-friend-already");
        assertEquals(app.getString(R.string.already_friends),
                ((TextView) found.getChildAt(0).findViewById(R.id.user_added_text)).getText().toString());
        assertFalse(found.getChildAt(0).findViewById(R.id.add_friend_button).isShown());

        // Typed in other letter case, samroad is still a friend.
        searchView(app).setQuery("SamRoad", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The row's name may be shown in the server's case, so only the row count is checked here.
        await(() -> found.isShown() && found.getChildCount() == 1);
        AppStartTest.draw(app.getWindow(), "add-friend-other-case");
        assertEquals(app.getString(R.string.already_friends),
                ((TextView) found.getChildAt(0).findViewById(R.id.user_added_text)).getText().toString());
        assertFalse(found.getChildAt(0).findViewById(R.id.add_friend_button).isShown());

        // Leaving the screen before a request is answered leaves the app running when the answer comes.
        String pal = "pal" + System.nanoTime();
        // A second fresh driver, so the add button shows again for the step below.
        String palSession = call("POST", "/mobile/v3/register", null,
                "{\"email\":\"" + pal + "@vantage.local\",\"username\":\"" + pal + "\"}").get("sessionId").getAsString();
        searchView(app).setQuery(pal, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> found.isShown() && found.getChildCount() == 1
                && found.getChildAt(0).findViewById(R.id.add_friend_button).isShown());
        AppStartTest.tap(found.getChildAt(0).findViewById(R.id.add_friend_button));
        // Leaves the screen right after the tap, so the server's answer arrives with the fragment
        // gone.
        app.onBackPressed();
        await(() -> listNames(call("GET", "/mobile/v3/get_friend_requests_received", palSession, null), "requestsReceived", "fromName", "demodriver"));
        // Gives the answer's callback a second to run on the main thread with no screen left to
        // update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStartTest.draw(app.getWindow(), "add-friend-left");
        assertNull(resumed(app, "AddFriendFragment"));

        // A search the server can't be reached for stops its spinner and shows the list again.
        await(() -> resumed(app, "LeaderboardFragment") != null);
        shadowOf(app).clickMenuItem(R.id.menu_invite_friends);
        await(() -> resumed(app, "AddFriendFragment") != null && searchView(app) != null);
        View screen = resumed(app, "AddFriendFragment").requireView();
        // The app's live configuration: apply changes the server used by later requests.
        Configuration config = AppConfiguration.getConfiguration(app);
        // Kept to put the server back.
        String endpoint = config.getEndpoint();
        config.apply(server(config, "http://127.0.0.1:1"));
        try {
            searchView(app).setQuery("samroad", false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The spinner hidden marks that the failed search has ended.
            await(() -> screen.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        } finally {
            // In finally, so a failed wait still restores the server for everything else running
            // in this process.
            config.apply(server(config, endpoint));
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.add_friend_listview).getVisibility());
    }

    /** The app's own key and settings with another server. */
    private static ServiceConfiguration server(Configuration config, String endpoint) {
        // Read once, so the returned object keeps the key and mode they had at this call; the trip
        // recording service and anomaly receiver are given as null.
        String key = config.getApiKey();
        boolean release = config.isReleaseMode();
        return new ServiceConfiguration() {
            @Override public String getCmtApiKey() { return key; }
            @Override public String getEndpoint() { return endpoint; }
            @Override public ComponentName getTripRecordingService() { return null; }
            @Override public ComponentName getAnomalyReceiver() { return null; }
            @Override public boolean isReleaseMode() { return release; }
        };
    }

    /** A search answered before the friend list has loaded finds no friend in it. */
    @Test
    public void noFriendIsKnownBeforeTheFriendsLoad() {
        // Unattached fragment; the adapter is an inner class, so it needs an outer instance, and
        // it gets an empty list as if nothing had loaded.
        AddFriendFragment screen = new AddFriendFragment();
        assertFalse(screen.new AddFriendAdapter(RuntimeEnvironment.getApplication(), R.layout.username_item, new ArrayList<>()).contains("samroad"));
    }
}

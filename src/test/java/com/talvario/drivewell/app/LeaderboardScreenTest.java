package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The leaderboard tab of the running app, signed in as the demo user against the backend
 * stand-in (127.0.0.1:18080).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LeaderboardScreenTest {

    /** Taps the list's row at that position as a user does: only a row that shows and has a size. */
    static void tapRow(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("not shown: row " + position, row != null && row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The toolbar's Invite item, when it shows. */
    static MenuItem inviteItem(DwApp app) {
        MenuItem invite = org.robolectric.Shadows.shadowOf(app).getOptionsMenu() == null ? null
                : org.robolectric.Shadows.shadowOf(app).getOptionsMenu().findItem(R.id.menu_invite_friends);
        return invite != null && invite.isVisible() ? invite : null;
    }

    @Test
    public void leaderboardTabListsTheServersBoardsAndOpensTheRanking() throws Exception {
        DwApp app = SignedInApp.start();
        SignedInApp.openTab(app, "VariableLeaderboardFragment");
        await(() -> {
            Fragment board = resumed(app, "VariableLeaderboardFragment");
            return board != null && ((ListView) board.requireView().findViewById(R.id.leaderboard_list)).getCount() == 2;
        });
        ListView boards = resumed(app, "VariableLeaderboardFragment").requireView().findViewById(R.id.leaderboard_list);
        assertEquals("Safest drivers", ((TextView) boards.getAdapter().getView(0, null, boards).findViewById(R.id.leaderboard_name)).getText().toString());
        await(() -> boards.isShown() && boards.getChildCount() == 2 && inviteItem(app) != null);
        // The tabs' titles (an icon line over the name) read as whole words, all on the screen.
        for (TextView title : SignedInApp.textViews(app.findViewById(R.id.tabs), new ArrayList<>())) {
            assertEquals(title.getText().toString(), title.getText().toString().split("\n").length, title.getLineCount());
        }
        assertFalse(app.findViewById(R.id.tabs).canScrollHorizontally(1));
        AppStartTest.draw(app.getWindow(), "leaderboard-tab");
        AppStartTest.draw(resumed(app, "VariableLeaderboardFragment").requireView(), "leaderboards");
        tapRow(boards, 0);

        await(() -> resumed(app, "LeaderboardFragment") != null);
        AppStartTest.draw(app.getWindow(), "leaderboard-ranking");
        ExpandableListView ranking = resumed(app, "LeaderboardFragment").requireView().findViewById(R.id.leaderboard);
        // The user's own row follows the header with no band between (the footer stands at the bottom).
        assertEquals(resumed(app, "LeaderboardFragment").requireView().findViewById(R.id.header_leaderboard).getBottom(), resumed(app, "LeaderboardFragment").requireView().findViewById(R.id.leaderboard_you).getTop());
        assertTrue(ranking.getExpandableListAdapter().getGroupCount() >= 2);

        // The server marks the signed-in user's own row (isYou): it alone is highlighted.
        Map<String, Integer> colors = new HashMap<>();
        for (int i = 0; i < ranking.getExpandableListAdapter().getGroupCount(); i++) {
            TextView name = ranking.getExpandableListAdapter().getGroupView(i, false, null, ranking).findViewById(R.id.leaderboardItemName);
            colors.put(name.getText().toString(), name.getCurrentTextColor());
        }
        assertEquals(Integer.valueOf(app.getColor(R.color.highlighted_text)), colors.get(app.getCurrentUserNameAsLastnameFirstname()));
        assertEquals(Integer.valueOf(app.getColor(R.color.body_text)), colors.get("samroad"));

        // Back on the list, its toolbar offers Invite, which opens the invite screen.
        app.onBackPressed();
        await(() -> resumed(app, "VariableLeaderboardFragment") != null && inviteItem(app) != null);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        AppStartTest.draw(resumed(app, "VariableLeaderboardFragment").requireView(), "leaderboards-back");
        org.robolectric.Shadows.shadowOf(app).clickMenuItem(R.id.menu_invite_friends);
        await(() -> resumed(app, "InviteFriendsFragment") != null);
        android.widget.EditText address = app.findViewById(R.id.email_input);
        assertEquals(app.getString(R.string.invite_email_hint), address.getHint().toString());
        address.setText("pal@vantage.local");
        AppStartTest.draw(app.getWindow(), "invite-friends");
    }
}

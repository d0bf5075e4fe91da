package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The leaderboard tab of the running app, signed in as the demo user against the backend
 * stand-in (127.0.0.1:18080).
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardScreenTest {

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
        boards.performItemClick(boards.getAdapter().getView(0, null, boards), 0, 0);

        await(() -> resumed(app, "LeaderboardFragment") != null);
        ExpandableListView ranking = resumed(app, "LeaderboardFragment").requireView().findViewById(R.id.leaderboard);
        assertTrue(ranking.getExpandableListAdapter().getGroupCount() >= 2);

        // The server marks the signed-in user's own row (isYou): it alone is highlighted.
        Map<String, Integer> colors = new HashMap<>();
        for (int i = 0; i < ranking.getExpandableListAdapter().getGroupCount(); i++) {
            TextView name = ranking.getExpandableListAdapter().getGroupView(i, false, null, ranking).findViewById(R.id.leaderboardItemName);
            colors.put(name.getText().toString(), name.getCurrentTextColor());
        }
        assertEquals(Integer.valueOf(app.getColor(R.color.highlighted_text)), colors.get(app.getCurrentUserNameAsLastnameFirstname()));
        assertEquals(Integer.valueOf(app.getColor(R.color.body_text)), colors.get("samroad"));
    }
}

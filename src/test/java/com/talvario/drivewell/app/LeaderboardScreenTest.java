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
    }
}

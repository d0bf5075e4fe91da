package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.PowerManager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;
import com.talvario.drivewell.types.TabOrderConfig;
import com.talvario.sdk.LoginByPinTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Leaderboards and friends in the running app, signed in as the demo user against the backend
 * stand-in (127.0.0.1:18080).
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsScreenTest {

    static Fragment resumed(DwApp app, String tag) {
        for (Fragment fragment : app.getSupportFragmentManager().getFragments()) {
            Fragment found = resumedIn(fragment, tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Fragment resumedIn(Fragment fragment, String tag) {
        if (fragment.isResumed() && (tag.equals(fragment.getTag()) || tag.equals(fragment.getClass().getSimpleName()))) {
            return fragment;
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                Fragment found = resumedIn(child, tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs the demo user in, starts the app and waits for its tabs. */
    static DwApp signedInApp() throws Exception {
        // A phone on which the driver already granted what the app asks for at onboarding.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf((PowerManager) application.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(application.getPackageName(), true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LoginByPinTest.signIn(application);
        DwApp app = AppStartTest.launch().get();
        // A first start shows the safety reminder once, then the tabs.
        await(() -> resumed(app, "SafetyReminderFragment") != null);
        app.findViewById(R.id.safetyReminderContinueButton).performClick();
        await(() -> resumed(app, "TabFragment") != null);
        return app;
    }

    /** Taps the tab that shows the given screen. */
    static void openTab(DwApp app, String fragmentTag) {
        int index = TabOrderConfig.get(app).getFragments().indexOf(fragmentTag);
        ((TabLayout) app.findViewById(R.id.tabs)).getTabAt(index).select();
    }

    @Test
    public void leaderboardTabListsTheServersBoardsAndOpensTheRanking() throws Exception {
        DwApp app = signedInApp();
        openTab(app, "VariableLeaderboardFragment");
        await(() -> {
            Fragment board = resumed(app, "VariableLeaderboardFragment");
            return board != null && ((ListView) board.requireView().findViewById(R.id.leaderboard_list)).getCount() == 2;
        });
        ListView boards = resumed(app, "VariableLeaderboardFragment").requireView().findViewById(R.id.leaderboard_list);
        boards.measure(0, 0);
        boards.layout(0, 0, 1000, 1000);
        assertEquals("Safest drivers", ((TextView) boards.getAdapter().getView(0, null, boards).findViewById(R.id.leaderboard_name)).getText().toString());
        boards.performItemClick(boards.getAdapter().getView(0, null, boards), 0, 0);

        await(() -> resumed(app, "LeaderboardFragment") != null);
        ExpandableListView ranking = resumed(app, "LeaderboardFragment").requireView().findViewById(R.id.leaderboard);
        assertTrue(ranking.getExpandableListAdapter().getGroupCount() >= 2);
    }
}

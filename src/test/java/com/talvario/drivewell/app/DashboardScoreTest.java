package com.talvario.drivewell.app;

import static com.talvario.drivewell.app.FriendsScreenTest.call;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.cards.new_reward.NewRewardFragment;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.ProcessedTripSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The dashboard the running app opens on, against the backend stand-in (127.0.0.1:18080): its
 * speedo card first shows the demo user's cumulative score from /api/v1/appusers/{id}/score/current,
 * and the switch's two-week side the score of /mobile/v3/get_user_summary. Its latest-trip card
 * opens the user's newest trip, and its rewards card shows the server's balance.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardScoreTest {

    private static boolean shows(DwApp app, double score) {
        TextView speedo = app.findViewById(R.id.speedoScoreTextView);
        return speedo != null && String.valueOf(Math.round(score)).equals(speedo.getText().toString());
    }

    @Test
    public void speedoShowsTheServersScores() throws Exception {
        DwApp app = SignedInApp.start();
        String session = UserManager.get(app).getSecretsProvider().getSessionId();
        long userId = DataCache.get().currentProfile.getValue().shortUserId;
        double cumulative = call("GET", "/api/v1/appusers/" + userId + "/score/current", session, null)
                .get("cumulative_overall").getAsDouble();
        double twoWeeks = call("GET", "/mobile/v3/get_user_summary", session, null).get("score").getAsDouble();
        await(() -> shows(app, cumulative));

        app.findViewById(R.id.cumulative_score_toggle).performClick();
        await(() -> shows(app, twoWeeks));

        // The rewards card shows the server's balance.
        String balance = NewRewardFragment.Companion.getRewardBalance(RewardsScreenTest.serverBalance(session), app);
        await(() -> app.findViewById(R.id.txt_reward_value) != null
                && balance.equals(((TextView) app.findViewById(R.id.txt_reward_value)).getText().toString()));

        // The latest-trip card shows the user's newest trip and opens it.
        View card = (View) app.findViewById(R.id.latest_trip_title).getParent();
        await(() -> card.findViewById(R.id.drive_container).isShown());
        AppStartTest.draw(app.findViewById(R.id.dashboard_container), "dashboard-cards");
        card.findViewById(R.id.navigate_arrow).performClick();
        ProcessedTripSummary opened = shadowOf(app).getNextStartedActivity().getParcelableExtra("processedTripSummary");
        assertEquals(TripsScreenTest.newestDriveId(userId), opened.driveId);
    }
}

package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.FriendsScreenTest.call;
import static com.talvario.sdk.LoginByPinTest.await;

import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.widgets.SwitchWithText;
import com.talvario.sdk.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The dashboard the running app opens on, against the backend stand-in (127.0.0.1:18080): its
 * speedo card first shows the demo user's cumulative score from /api/v1/appusers/{id}/score/current,
 * and the switch's two-week side the score of /mobile/v3/get_user_summary.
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

        // The switch draws its two sides and is tapped where it shows.
        SwitchWithText toggle = app.findViewById(R.id.cumulative_score_toggle);
        assertEquals("CUMULATIVE DASHBOARD", toggle.getTextLeft().toString());
        AppStartTest.draw(app.getWindow(), "dashboard");
        AppStartTest.tap(toggle);
        await(() -> shows(app, twoWeeks));
        AppStartTest.draw(app.getWindow(), "dashboard-two-weeks");

        // A tap on the score opens the trends, whose switch draws too.
        AppStartTest.tap(app.findViewById(R.id.dashScoreLayout));
        await(() -> SignedInApp.resumed(app, "TrendsFragment") != null);
        SwitchWithText trendsToggle = SignedInApp.resumed(app, "TrendsFragment").requireView().findViewById(R.id.trends_cumulative_switch);
        await(trendsToggle::isShown);
        assertEquals("CUMULATIVE TRENDS", trendsToggle.getTextLeft().toString());
        assertTrue(trendsToggle.getHeight() > 0);
        AppStartTest.draw(app.getWindow(), "trends");
    }
}

package com.talvario.drivewell.app;

import static com.talvario.drivewell.app.FriendsScreenTest.call;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The badge grid of the running app against the backend stand-in (127.0.0.1:18080), for a driver who
 * just registered (so the demo user's badges stay as shipped): a trip the server gets while another
 * screen covers the grid shows as an earned badge when the grid comes back (drawn as
 * target/achievements-updated.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AchievementsScreenTest {

    @Test
    public void gridComingBackShowsTheBadgesOfTheNewerResponse() throws Exception {
        String name = "badges" + System.nanoTime();
        call("POST", "/mobile/v3/register", null, "{\"email\":\"" + name + "@vantage.local\",\"username\":\"" + name + "\"}");
        DwApp app = SignedInApp.launch(name + "@vantage.local").get();
        SignedInApp.toTabs(app);
        app.showFragment("AchievementsFragment");
        await(() -> resumed(app, "AchievementsFragment") != null && ((GridView) app.findViewById(R.id.profile_badges_content)).getAdapter() != null);
        app.showFragment("SettingsFragment");
        await(() -> resumed(app, "SettingsFragment") != null);
        // A trip of a year ago, outside every score window, earns the first-trip badge meanwhile.
        call("POST", "/admin/drives", null, "{\"identifier\":\"" + name + "@vantage.local\",\"distance_mapmatched_km\":5.0,"
                + "\"start\":{\"lat\":42.3736,\"lon\":-71.1097,\"ts\":\"2025-12-01T08:05:00Z\"},"
                + "\"end\":{\"lat\":42.3355,\"lon\":-71.0741,\"ts\":\"2025-12-01T08:25:00Z\"}}");
        app.onBackPressed();
        // The earned badge shows its picture (Picasso hands pictures over in batches 200 ms apart).
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            GridView grid = app.findViewById(R.id.profile_badges_content);
            return resumed(app, "AchievementsFragment") != null && grid != null && grid.getChildCount() > 0
                    && ((ImageView) grid.getChildAt(0).findViewById(R.id.badge_image)).getDrawable() instanceof BitmapDrawable;
        });
        AppStartTest.draw(app.getWindow(), "achievements-updated");
    }
}

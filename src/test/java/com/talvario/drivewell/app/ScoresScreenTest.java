package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.talvario.drivewell.app.FriendsScreenTest.call;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.BadgeAdapter;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * The score screens the dashboard's cards open in the running app, against the backend stand-in
 * (127.0.0.1:18080): the trends card's chart opens the trends screen, which charts the demo user's
 * cumulative overall score per day driven as /api/v1/appusers/{id}/score/history/ sends it, and
 * the achievements card opens the grid of the badges /mobile/v3/get_badges sends, where an
 * achieved badge's dialog (target/badge.png) shares its picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScoresScreenTest {

    private static ListView list(View view, int id) {
        return view == null ? null : view.findViewById(id);
    }

    @Test
    public void dashboardCardsOpenTheScoreScreens() throws Exception {
        DwApp app = SignedInApp.start();
        String session = UserManager.get(app).getSecretsProvider().getSessionId();
        long userId = DataCache.get().currentProfile.getValue().shortUserId;
        // The cumulative side shows first: a year of history, oldest day to newest.
        List<Float> cumulative = new ArrayList<>();
        JsonArray history = call("GET", "/api/v1/appusers/" + userId + "/score/history/?max_age=P1Y", session, null).getAsJsonArray("results");
        for (JsonElement day : history) {
            cumulative.add(0, ((JsonObject) day).get("cumulative_overall").getAsFloat());
        }

        // The trends card draws the overall graph once the history is in; its arrow opens trends.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list(app.findViewById(R.id.overall_trend), R.id.overall_trend).getCount() == 1
                    && ((View) app.findViewById(R.id.overall_trend).getParent()).findViewById(R.id.navigate_arrow).getWidth() > 0;
        });
        AppStartTest.tap(((View) app.findViewById(R.id.overall_trend).getParent()).findViewById(R.id.navigate_arrow));

        await(() -> resumed(app, "TrendsFragment") != null
                && list(resumed(app, "TrendsFragment").getView(), R.id.trends_list).getCount() > 0);
        ListView trends = list(resumed(app, "TrendsFragment").getView(), R.id.trends_list);
        View overall = trends.getAdapter().getView(0, null, trends);
        assertEquals(app.getString(R.string.trends_overall_title) + " ",
                ((TextView) overall.findViewById(R.id.graph_title)).getText().toString());
        List<Float> charted = new ArrayList<>();
        ILineDataSet points = ((LineChart) overall.findViewById(R.id.linechart)).getData().getDataSetByIndex(0);
        for (int i = 0; i < points.getEntryCount(); i++) {
            charted.add(points.getEntryForIndex(i).getY());
        }
        assertEquals(cumulative, charted);
        // The chart's date reads the server's newest day (its midnight, as a float x, may round into the day before).
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        DateFormat dated = ConfigUtils.getDateFormat(app, true);
        dated.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(dated.format(day.parse(((JsonObject) history.get(0)).get("date").getAsString())),
                ((TextView) overall.findViewById(R.id.date)).getText().toString());
        AppStartTest.draw(app.getWindow(), "trends-screen");
        // Then one chart per further metric, in the order the screen is configured with.
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < trends.getCount(); i++) {
            titles.add(((TextView) trends.getAdapter().getView(i, null, trends).findViewById(R.id.graph_title)).getText().toString().trim());
        }
        assertEquals(Arrays.asList(app.getString(R.string.trends_braking_title), app.getString(R.string.trends_acceleration_title),
                app.getString(R.string.trends_cornering_title), app.getString(R.string.trends_speeding_title),
                app.getString(R.string.trends_distraction_title)), titles);
        // A link opens settings over the trends, whose view goes; back builds it again.
        app.handleLink(Uri.parse("vantage://settings"));
        await(() -> resumed(app, "SettingsFragment") != null);
        app.onBackPressed();
        await(() -> resumed(app, "TrendsFragment") != null
                && list(resumed(app, "TrendsFragment").getView(), R.id.trends_list).getCount() > 0);

        // Back on the dashboard, the achievements card's "see all" opens the badge grid: the user's
        // badges of the shown categories, each titled by its marketing material.
        JsonObject materials = call("GET", "/mobile/v3/get_marketing_materials", session, null).getAsJsonObject("materials");
        List<String> badgeTitles = new ArrayList<>();
        for (JsonElement badge : call("GET", "/mobile/v3/get_badges", session, null).getAsJsonArray("badges")) {
            String handle = ((JsonObject) badge).get("handle").getAsString();
            badgeTitles.add(materials.getAsJsonObject("BADGE_TITLE_" + handle).get("text").getAsString());
        }
        app.onBackPressed();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return app.findViewById(R.id.see_all) != null && app.findViewById(R.id.see_all).getWidth() > 0;
        });
        AppStartTest.tap(app.findViewById(R.id.see_all));
        await(() -> resumed(app, "AchievementsFragment") != null && ((GridView) resumed(app, "AchievementsFragment")
                .requireView().findViewById(R.id.profile_badges_content)).getAdapter() != null);
        GridView grid = resumed(app, "AchievementsFragment").requireView().findViewById(R.id.profile_badges_content);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            shown.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.badge_title)).getText().toString());
        }
        assertEquals(badgeTitles, shown);
        // The first badge, achieved, shows its picture (the stand-in's /static/badge_first_trip.png);
        // Picasso hands decoded pictures over in batches 200 ms apart, on the clock the main looper moves.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return grid.getChildCount() > 0
                    && ((ImageView) grid.getChildAt(0).findViewById(R.id.badge_image)).getDrawable() instanceof BitmapDrawable;
        });
        AppStartTest.draw(app.getWindow(), "achievements");

        // The achieved badge opens its dialog, whose Share sends the badge's picture although the
        // stand-in has no badge share texts.
        AppStartTest.tap(grid.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment badge = (DialogFragment) app.getSupportFragmentManager().findFragmentByTag(BadgeAdapter.TAG);
        AppStartTest.draw(badge.getDialog().getWindow(), "badge");
        AppStartTest.tap(badge.getDialog().findViewById(R.id.share_button));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

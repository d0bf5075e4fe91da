/*
 * Drives the signed-in app through two screens and checks what they show against what the backend
 * returns for the same session. It first fetches the streaks itself, indexes them by handle, and
 * builds the expected row strings from localized names and plural trip counts. It then opens the
 * streaks screen from the dashboard card, binds every adapter row by hand and compares the rows.
 * Finally it goes back, opens the tips pager from the More tab, and checks each page's tip_text
 * argument against the fetched tips in order.
 */
package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.FriendsScreenTest.call;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.sdk.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The streaks screen in the running app, against the backend stand-in (127.0.0.1:18080): the
 * dashboard's streaks card opens it, and it lists the configured streaks with the best and current
 * runs /mobile/v3/get_streaks sends; the More tab's driving tips page through /mobile/v3/get_tips.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StreaksScreenTest {

    /**
     * Tolerates a null view so that await conditions can call it before a fragment has a view; in
     * that case it returns null rather than throwing.
     */
    private static RecyclerView list(View view) {
        return view == null ? null : view.findViewById(R.id.streaks_list);
    }

    /**
     * Assumes the id names a TextView inside the row; a missing view or a view of another type
     * throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theStreaksCardOpensTheUsersStreaks() throws Exception {
        DwApp app = SignedInApp.start();
        // With the session id the test can call the same endpoints as the signed-in user.
        String session = UserManager.get(app).getSecretsProvider().getSessionId();
        // Keyed by handle so the expected rows follow the screen's fixed order rather than the
        // response's order; if a handle repeats, the last streak with it is kept.
        JsonObject byHandle = new JsonObject();
        for (JsonElement streak : call("GET", "/mobile/v3/get_streaks", session, null).getAsJsonArray("streaks")) {
            byHandle.add(((JsonObject) streak).get("handle").getAsString(), streak);
        }
        // The screen shows the configured streaks in their order, each with its trips in a row.
        List<String> expected = new ArrayList<>();
        List<String> names = Arrays.asList(app.getString(R.string.dash_streak_no_braking),
                app.getString(R.string.dash_streak_no_acceleration), app.getString(R.string.dash_streak_no_cornering),
                app.getString(R.string.dash_streak_no_speeding), app.getString(R.string.dash_streak_no_distraction));
        // Handles pair by index with the names above, so both lists must keep the same length and
        // order; for example, index 2 pairs the cornering name with "turn".
        List<String> handles = Arrays.asList("brake", "accel", "turn", "speeding", "distraction");
        for (int i = 0; i < handles.size(); i++) {
            JsonObject streak = byHandle.getAsJsonObject(handles.get(i));
            int best = streak.getAsJsonObject("best").get("trip_count").getAsInt();
            int current = streak.getAsJsonObject("current").get("trip_count").getAsInt();
            // Each plural form is chosen by its own count; for example, best 1 and current 3 give
            // a singular form followed by a plural one.
            expected.add(names.get(i) + ": " + app.getResources().getQuantityString(R.plurals.dash_streak_numtrips, best, best)
                    + ", " + app.getResources().getQuantityString(R.plurals.dash_streak_numtrips, current, current));
        }
        // Only the braking streak's best run is checked for distance and time, and it is matched
        // against row 0 below.
        JsonObject braking = byHandle.getAsJsonObject("brake").getAsJsonObject("best");
        // Durations come in minutes, the unit the screen prints: within the time from the run's
        // first start to its last end.
        double minutes = braking.get("duration").getAsDouble();
        // toMinutes truncates, so a duration of 30.5 passes only if start_ts and end_ts are at
        // least 31 whole minutes apart.
        assertTrue(minutes > 0 && minutes <= Duration.between(Instant.parse(braking.get("start_ts").getAsString()),
                Instant.parse(braking.get("end_ts").getAsString())).toMinutes());
        boolean miles = app.isMilesPreferred();
        // The distance is scaled by 0.62137 only when miles are preferred, and both values are
        // rounded; for example, 12.4 in miles becomes 7.7 and then 8, and a duration of 25.6
        // becomes 26.
        String brakingBest = String.format(app.getString(miles ? R.string.streaks_distance_time_miles : R.string.streaks_distance_time_km),
                (int) Math.round(braking.get("distance").getAsDouble() * (miles ? 0.62137 : 1)),
                (int) Math.round(braking.get("duration").getAsDouble()));

        // The dashboard's streaks card fills its list once the streaks are in; its arrow opens the screen.
        await(() -> {
            // Advancing the main looper by 100 ms on each check lets posted work and loads run
            // under Robolectric.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView card = list(app.findViewById(R.id.dashboard_container));
            // A zero width means the arrow is not laid out yet, and a tap at that point would miss
            // it.
            return card != null && card.getAdapter() != null
                    && ((View) card.getParent()).findViewById(R.id.navigate_arrow).getWidth() > 0;
        });
        AppStartTest.tap(((View) list(app.findViewById(R.id.dashboard_container)).getParent()).findViewById(R.id.navigate_arrow));

        // The second resumed call reads the fragment's view only after the first call has shown
        // the fragment is resumed.
        await(() -> resumed(app, "StreaksFragment") != null
                && list(resumed(app, "StreaksFragment").getView()).getAdapter() != null);
        RecyclerView streaks = list(resumed(app, "StreaksFragment").getView());
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) streaks.getAdapter();
        List<String> shown = new ArrayList<>();
        View brakingRow = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound directly rather than read from the laid-out children, so
            // rows outside the visible area are compared too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(streaks, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            shown.add(text(holder.itemView, R.id.streak_name) + ": " + text(holder.itemView, R.id.num_trips_best)
                    + ", " + text(holder.itemView, R.id.num_trips_current));
            // Row 0 is the braking streak, the first in the configured order, and its distance and
            // time cell is checked against brakingBest.
            if (i == 0) {
                brakingRow = holder.itemView;
            }
        }
        // The comparison covers order as well as text, so a reordered, missing or extra row fails.
        assertEquals(expected, shown);
        assertEquals(brakingBest, text(brakingRow, R.id.total_distance_time_best));
        assertEquals(app.getString(R.string.streaks_best_label), text(brakingRow, R.id.best_label));
        AppStartTest.draw(app.getWindow(), "streaks");

        // The More tab's driving tips page through the tips /mobile/v3/get_tips sends, in its order.
        List<String> tips = new ArrayList<>();
        for (JsonElement tip : call("GET", "/mobile/v3/get_tips", session, null).getAsJsonArray("tips")) {
            tips.add(((JsonObject) tip).get("tipText").getAsString());
        }
        // Leaves the streaks screen before switching to the More tab.
        app.onBackPressed();
        SignedInApp.openTab(app, "MoreFragment");
        SignedInApp.tapMoreItem(app, "TipsViewPagerFragment");
        // Waits until the pager count equals the number of fetched tips, so the comparison below
        // covers every page.
        await(() -> resumed(app, "TipsViewPagerFragment") != null
                && ((ViewPager) app.findViewById(R.id.pager)).getAdapter().getCount() == tips.size());
        PagerAdapter pages = ((ViewPager) app.findViewById(R.id.pager)).getAdapter();
        List<String> paged = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            // requireArguments throws if a page fragment carries no arguments.
            paged.add(((FragmentStatePagerAdapter) pages).getItem(i).requireArguments().getString("tip_text"));
        }
        // Equal lists mean the same tips in the same order.
        assertEquals(tips, paged);
    }
}

package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talvario.sdk.LoginByPinTest.await;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.R;
import com.talvario.sdk.types.ProcessedTripSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The trips tab of the running app against the backend stand-in (127.0.0.1:18080): it lists the
 * trips of the day of the user's newest trip, as the server sent them, and a tap opens one on the
 * trip's map screen, whose map draws the trip's route; its summary card counts the day's trips
 * from /api/v1/usertripmetrics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TripsScreenTest {

    /** The id of the user's newest trip, as the stand-in keeps it. */
    static String newestDriveId(long userId) throws Exception {
        String newest = null;
        String newestStart = "";
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:18080/admin/drives").openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("drives")) {
                JsonObject drive = element.getAsJsonObject();
                String start = drive.getAsJsonObject("start").get("ts").getAsString();
                if (drive.get("user_id").getAsLong() == userId && start.compareTo(newestStart) > 0) {
                    newest = drive.get("id").getAsString();
                    newestStart = start;
                }
            }
        }
        return newest;
    }

    @Test
    public void tripsTabListsTheNewestDaysTripsAndOpensOne() throws Exception {
        DwApp app = SignedInApp.start();
        TabLayout tabs = app.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        ListView list = app.findViewById(R.id.tripList);
        await(() -> list.isShown() && app.getTripAdapter().getCount() > 0);
        assertEquals(newestDriveId(1001), app.getTripAdapter().getItem(0).driveId);

        // The summary card counts the day's trips.
        String trips = String.valueOf(app.getTripAdapter().getCount());
        View screen = SignedInApp.resumed(app, "SummaryTripListFragment").requireView();
        await(() -> trips.equals(summaryValue(screen, app.getString(R.string.summary_card_trips_label))));
        AppStartTest.draw(screen, "trips");

        // A tap on the trip opens it on the map screen, which shows the trip's distance as sent.
        ProcessedTripSummary trip = app.getTripAdapter().getItem(0);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView distance = detail.findViewById(R.id.mapTripSummaryContainer).findViewById(R.id.driveDistanceForDurationTextView);
        assertTrue(distance.getText().toString().startsWith(String.format("%.1f km", trip.distanceMapmatchedKm)));

        // The map draws the trip's route through its waypoints.
        await(() -> detail.mMap != null && !detail.mMap.getPolylines().isEmpty());
        assertTrue(detail.mMap.getPolylines().get(0).getPoints().size() >= 2);
    }

    /** The value the summary card shows beside the label, or null while no such label shows. */
    private static String summaryValue(View view, String label) {
        if (view instanceof TextView && view.isShown() && label.equals(((TextView) view).getText().toString())) {
            return ((TextView) ((View) view.getParent()).findViewById(R.id.value)).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String value = summaryValue(((ViewGroup) view).getChildAt(i), label);
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }
}

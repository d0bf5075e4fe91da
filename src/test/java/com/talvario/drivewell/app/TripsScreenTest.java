package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talvario.sdk.LoginByPinTest.await;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.GridView;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.drivewell.R;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.ProcessedTripSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The trips tab of the running app against the backend stand-in (127.0.0.1:18080): it lists the
 * trips of the day of the user's newest trip, as the server sent them, and a tap opens one on the
 * trip's map screen, whose map draws the trip's route; its summary card counts the day's trips (the week's in Week)
 * from /api/v1/usertripmetrics; the trip is shared with the stand-in's share texts and marked as a
 * business trip with a note.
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

    /** How many trips the stand-in holds for the user in the Sunday-to-Saturday week of the newest one. */
    static long newestWeekDrives(long userId) throws Exception {
        List<LocalDate> days = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:18080/admin/drives").openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("drives")) {
                JsonObject drive = element.getAsJsonObject();
                if (drive.get("user_id").getAsLong() == userId) days.add(LocalDate.parse(drive.getAsJsonObject("start").get("ts").getAsString().substring(0, 10)));
            }
        }
        LocalDate sunday = days.stream().max(LocalDate::compareTo).get().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        return days.stream().filter(day -> !day.isBefore(sunday) && day.isBefore(sunday.plusDays(7))).count();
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

        // Trip rows show no tick box until Edit trips; there a tick selects the trip for its label dialog.
        assertFalse(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tripIsSelectedCheckBox).isShown());
        AppStartTest.tap(app.findViewById(R.id.menu_bulk_edit));
        await(() -> list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tripIsSelectedCheckBox).isShown());
        AppStartTest.tap(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tripIsSelectedCheckBox));
        AppStartTest.draw(app.getWindow(), "trips-edit");
        AppStartTest.tap(app.findViewById(androidx.appcompat.R.id.action_mode_bar).findViewById(R.id.menu_bulk_edit));
        Dialog labels = ShadowDialog.getLatestDialog();
        labelDialogReadsTopDown(labels, "trip-label-bulk");
        AppStartTest.tap(labels.findViewById(R.id.cancel_trip_label));
        AppStartTest.tap(app.findViewById(androidx.appcompat.R.id.action_mode_close_button));
        await(() -> !list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tripIsSelectedCheckBox).isShown());

        // A tap on the day's summary opens its event breakdown, each count beside its label.
        AppStartTest.tap(screen.findViewById(R.id.summary_card_container));
        View breakdown = screen.findViewById(R.id.event_breakdown_container);
        await(() -> breakdown.isShown() && breakdown.getHeight() > 0);
        assertEquals("Braking", ((TextView) ((ViewGroup) screen.findViewById(R.id.braking_breakdown)).getChildAt(1)).getText().toString());
        AppStartTest.draw(screen, "trips-day-summary");

        // Week shows the week's summary in place of the day's trips; Day brings them back.
        RadioButton week = screen.findViewById(R.id.week_radio_button);
        assertEquals("Week", week.getText().toString());
        AppStartTest.tap(week);
        View weekly = screen.findViewById(R.id.weekly_summary_metrics_list);
        await(() -> weekly.isShown() && weekly.getHeight() > 0 && !list.isShown());
        assertTrue(week.isChecked() && !((RadioButton) screen.findViewById(R.id.day_radio_button)).isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppStartTest.draw(screen, "trips-week");
        // The week's summary counts the stand-in's trips of that week.
        assertEquals(String.valueOf(newestWeekDrives(1001)), summaryValue(weekly, app.getString(R.string.summary_card_trips_label)));
        // A tap on a metric's row opens its week: the change from last week and the daily chart.
        ExpandableListView metrics = (ExpandableListView) weekly;
        int metric = -1, changes = 0;
        for (int i = 0; i < metrics.getChildCount(); i++) {
            TextView name = metrics.getChildAt(i).findViewById(R.id.distraction_type);
            if (name != null && "Trips".equals(name.getText().toString())) metric = metrics.getFirstVisiblePosition() + i;
            // A change from last week says so.
            TextView change = metrics.getChildAt(i).findViewById(R.id.metric_change);
            if (change != null && change.isShown()) {
                assertTrue(change.getText().toString().matches("\\d+ from last week"));
                changes++;
            }
        }
        assertTrue(changes > 0);
        LeaderboardScreenTest.tapRow(metrics, metric);
        await(() -> weekly.findViewById(R.id.change_details_combo_box) != null && weekly.findViewById(R.id.chart).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppStartTest.draw(screen, "trips-week-metric");
        AppStartTest.tap(screen.findViewById(R.id.day_radio_button));
        await(() -> list.isShown() && !weekly.isShown());

        // A tap on the trip opens it on the map screen, which shows the trip's distance as sent.
        ProcessedTripSummary trip = app.getTripAdapter().getItem(0);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView distance = detail.findViewById(R.id.mapTripSummaryContainer).findViewById(R.id.driveDistanceForDurationTextView);
        assertTrue(distance.getText().toString().startsWith(String.format("%.1f km", trip.distanceMapmatchedKm)));

        // The map draws the trip's route through its waypoints.
        await(() -> detail.mMap != null && !detail.mMap.getPolylines().isEmpty());
        assertTrue(detail.mMap.getPolylines().get(0).getPoints().size() >= 2);

        // The label tip dims the map round the label button until it is acknowledged.
        await(() -> detail.findViewById(R.id.vw_tip_transparency).isShown());
        AppStartTest.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.findViewById(R.id.vw_tip_transparency).isShown());

        // The map shows under the toolbar with the summary on it, the score has five stars, and
        // the summary holds the one pair of arrows between trips.
        AppStartTest.draw(detail.getWindow(), "trip-detail");
        View map = detail.findViewById(R.id.mapTripLayout);
        View summary = detail.findViewById(R.id.mapTripSummaryContainer);
        assertTrue(detail.findViewById(R.id.toolbar).getHeight() > 0);
        assertTrue(map.isShown() && map.getHeight() > summary.getHeight() + detail.findViewById(R.id.mapFooterAnimated).getHeight());
        assertTrue(summary.isShown());
        for (int id : new int[] {R.id.driveRatingBarHigh, R.id.driveRatingMedium, R.id.driveRatingLow}) {
            RatingBar stars = detail.findViewById(id);
            assertEquals(5, stars.getNumStars());
            assertTrue(stars.getWidth() < map.getWidth() / 2);
        }
        assertSame(summary.findViewById(R.id.mapNavigationRight), detail.findViewById(R.id.mapNavigationRight));
        assertSame(summary.findViewById(R.id.mapNavigationLeft), detail.findViewById(R.id.mapNavigationLeft));

        // The trip's label button opens the same label dialog for this one trip.
        AppStartTest.tap(detail.findViewById(R.id.classification_fab));
        labels = ShadowDialog.getLatestDialog();
        labelDialogReadsTopDown(labels, "trip-label");
        AppStartTest.tap(labels.findViewById(R.id.cancel_trip_label));

        // Share sends the map's picture with the stand-in's share texts.
        Menu menu = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.menu_share).isVisible());
        assertEquals("Share trip", menu.findItem(R.id.menu_share).getTitle().toString());
        shadowOf(detail).clickMenuItem(R.id.menu_share);
        AtomicReference<Intent> chooser = new AtomicReference<>();
        await(() -> {
            chooser.set(shadowOf(detail).getNextStartedActivity());
            return chooser.get() != null;
        });
        assertEquals("Share trip", chooser.get().getStringExtra(Intent.EXTRA_TITLE));
        Intent shared = chooser.get().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Here is my latest trip with Vantage.\nhttp://127.0.0.1:18080/app", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));

        // The edit dialog marks the trip as a business trip with a note, which reaches the server.
        assertTrue(menu.findItem(R.id.menu_bulk_edit).isVisible());
        shadowOf(detail).clickMenuItem(R.id.menu_bulk_edit);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isShowing());
        EditText note = edit.findViewById(R.id.tripBusinessNoteEditText);
        RadioButton business = edit.findViewById(R.id.tripBusinessRadioBusiness);
        assertEquals("Business", business.getText().toString());
        assertEquals("Personal", ((RadioButton) edit.findViewById(R.id.tripBusinessRadioPersonal)).getText().toString());
        AppStartTest.tap(business);
        assertEquals(R.id.tripBusinessRadioBusiness, ((RadioGroup) edit.findViewById(R.id.tripBusinessRadioGroup)).getCheckedRadioButtonId());
        assertTrue(note.isEnabled());
        String text = "Client visit " + System.nanoTime();
        note.setText(text);
        AppStartTest.draw(edit.getWindow(), "trip-edit");
        AppStartTest.tap(edit.getButton(DialogInterface.BUTTON_POSITIVE));
        String session = UserManager.get(app).getSecretsProvider().getSessionId();
        await(() -> {
            JsonObject label = FriendsScreenTest.call("GET", "/api/v1/drive_labels/" + trip.driveId + "/", session, null);
            return label.get("business").getAsBoolean() && text.equals(label.get("businessNote").getAsString());
        });

        // A tap on the map shows its events: the panel says there are none, the recenter control says what it
        // does, and the close icon, then the back arrow, show on the toolbar.
        AppStartTest.tap(detail.findViewById(R.id.transparent_overlay));
        await(() -> !detail.findViewById(R.id.mapFooterAnimated).isShown());
        SignedInApp.assertToolbarShows(detail.findViewById(R.id.toolbar));
        AppStartTest.draw(detail.getWindow(), "trip-detail-events");
        assertTrue(detail.findViewById(R.id.driveEventInfo).getHeight() > 0);
        assertEquals("No events on this trip", ((TextView) detail.findViewById(R.id.event_name)).getText().toString());
        assertEquals("Show the whole trip", ((TextView) ((ViewGroup) detail.findViewById(R.id.centerMapButton)).getChildAt(0)).getText().toString());
        detail.onBackPressed();
        await(() -> detail.findViewById(R.id.mapFooterAnimated).isShown());
        SignedInApp.assertToolbarShows(detail.findViewById(R.id.toolbar));

        // The day before's trip has a speeding event: its info window leads through Contact support to the dispute
        // dialog, whose required description is labelled; the speed limit stays hidden, as this configuration
        // (showSpeedingContextualPopupWithoutLimitInfo) asks for no speed limit.
        detail.finish();
        AppStartTest.tap(screen.findViewById(R.id.nav_day_before));
        await(() -> list.isShown() && app.getTripAdapter().getCount() > 0 && !trip.driveId.equals(app.getTripAdapter().getItem(0).driveId));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        TripDetailActivity older = Robolectric.buildActivity(TripDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> older.mMap != null && marker(older, "Speeding") != null);
        AppStartTest.tap(older.findViewById(R.id.transparent_overlay));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Marker speeding = marker(older, "Speeding");
        // Its events open on the first one, whose info window (title, description, Feedback) stands over its marker.
        AppStartTest.draw(older.getWindow(), "trip-detail-event-info");
        Point at = older.mMap.getProjection().toScreenLocation(speeding.getPosition());
        ViewGroup mapView = (ViewGroup) older.mapFragment.getView();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y, 0));
        }
        await(speeding::isInfoWindowShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppStartTest.tap(mapView.getChildAt(mapView.getChildCount() - 1));
        android.app.AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AppStartTest.tap(info.getButton(DialogInterface.BUTTON_NEUTRAL));
        await(() -> ShadowDialog.getLatestDialog() != info && ShadowDialog.getLatestDialog().isShowing());
        Dialog dispute = ShadowDialog.getLatestDialog();
        EditText comment = dispute.findViewById(R.id.feedback_comment);
        assertEquals("Describe the problem (required)", comment.getHint().toString());
        assertFalse(dispute.findViewById(R.id.expected_speed_limit_edit).isShown());
        comment.setText("The limit there is 100");
        AppStartTest.draw(dispute.getWindow(), "trip-dispute");
    }

    /** The marker on the trip's map with the title, or null while the map shows none. */
    private static Marker marker(TripDetailActivity detail, String title) {
        for (Marker marker : detail.mMap.getMarkers()) {
            if (title.equals(marker.getTitle())) return marker;
        }
        return null;
    }

    /** The label dialog reads its question, every option (each label over its description) and Cancel, top down. */
    private static void labelDialogReadsTopDown(Dialog labels, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = labels.findViewById(R.id.trans_mode_grid);
        Button cancel = labels.findViewById(R.id.cancel_trip_label);
        assertEquals("Cancel", cancel.getText().toString());
        assertTrue(labels.findViewById(R.id.travelModeText).getBottom() <= grid.getTop() && grid.getBottom() <= cancel.getTop());
        assertEquals(grid.getCount() - 1, grid.getLastVisiblePosition());
        assertTrue(grid.getChildAt(grid.getChildCount() - 1).getBottom() <= grid.getHeight());
        View option = grid.getChildAt(0);
        assertTrue(option.findViewById(R.id.trans_mode_title).getBottom() <= option.findViewById(R.id.trans_mode_description).getTop());
        AppStartTest.draw(labels.getWindow(), name);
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

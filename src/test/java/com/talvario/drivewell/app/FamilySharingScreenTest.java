package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talvario.drivewell.app.SignedInApp.resumed;
import static com.talvario.sdk.LoginByPinTest.await;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.cards.DashboardCardManager;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberMapFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTripsFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.Job;

/**
 * Family sharing from the dashboard's family card of the running app against the backend stand-in
 * (127.0.0.1:18080): the demo user administers group 301, which sam also belongs to; the card's
 * arrow opens the family screen, which lists both, the demo user first and only sam removable; sam's
 * row opens his profile, whose trip opens on his trip map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FamilySharingScreenTest {

    private static DashboardCardManager familyCard(DwApp app) {
        for (Fragment tabs : app.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : tabs.getChildFragmentManager().getFragments()) {
                if (tab instanceof DashboardFragment) {
                    return ((DashboardFragment) tab).getCardManager(app.getString(R.string.card_id_family_sharing));
                }
            }
        }
        return null;
    }

    static RecyclerView members(DwApp app) {
        return resumed(app, "FamilySharingDetailsFragment").requireView().findViewById(R.id.vgv_family_members);
    }

    @Test
    public void familyCardOpensTheFamilyWithItsMembers() throws Exception {
        DwApp app = SignedInApp.start();
        // The card shows the members' icons once the family has loaded; its arrow opens the family.
        await(() -> familyCard(app) != null && familyCard(app).getCardView() != null
                && familyCard(app).getCardView().getVisibility() == View.VISIBLE
                && familyCard(app).getCardView().findViewById(R.id.hrzg_family_icons) != null
                && ((ViewGroup) familyCard(app).getCardView().findViewById(R.id.hrzg_family_icons)).getChildCount() == 2);
        // The members' names stand apart.
        ViewGroup icons = familyCard(app).getCardView().findViewById(R.id.hrzg_family_icons);
        int[] first = new int[2], second = new int[2];
        icons.getChildAt(0).findViewById(R.id.txt_member_username).getLocationOnScreen(first);
        icons.getChildAt(1).findViewById(R.id.txt_member_username).getLocationOnScreen(second);
        assertTrue(first[0] + icons.getChildAt(0).findViewById(R.id.txt_member_username).getWidth() < second[0]);
        AppStartTest.draw(familyCard(app).getCardView(), "family-card");
        familyCard(app).getCardView().findViewById(R.id.navigate_arrow).performClick();

        await(() -> resumed(app, "FamilySharingDetailsFragment") != null && members(app).getAdapter() != null
                && members(app).getAdapter().getItemCount() > 0);
        RecyclerView list = members(app);
        List<String> names = new ArrayList<>();
        List<Integer> removable = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            if (row.itemView.findViewById(R.id.rel_user_item_container).getVisibility() == View.VISIBLE) {
                names.add(((TextView) row.itemView.findViewById(R.id.txt_member_username)).getText().toString());
                removable.add(row.itemView.findViewById(R.id.lin_delete_container).getVisibility());
            }
        }
        assertEquals(Arrays.asList("demodriver", "samroad"), names);
        // The admin may remove the others, not themself.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), removable);
        AppStartTest.draw(app.getWindow(), "family");

        // Tapping sam's row opens sam's profile, whose trips sam shares: no "not shared" notice.
        View sam = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("samroad".equals(((TextView) list.getChildAt(i).findViewById(R.id.txt_member_username)).getText().toString())) {
                sam = list.getChildAt(i);
            }
        }
        AppStartTest.tap(sam.findViewById(R.id.rel_user_item_container));
        await(() -> resumed(app, "FSMemberTripsFragment") != null
                && resumed(app, "FSMemberTripsFragment").requireView().findViewById(R.id.tripList).isShown());
        assertFalse(resumed(app, "FSMemberTripsFragment").requireView().findViewById(R.id.txt_no_data_notice).isShown());
        RecyclerView trips = resumed(app, "FSMemberTripsFragment").requireView().findViewById(R.id.tripList);
        await(() -> trips.getChildCount() > 0 && trips.getChildAt(0).findViewById(R.id.tripLayout).getHeight() > 0);
        AppStartTest.draw(app.getWindow(), "family-member");
        // Its trips' thumbnails are drawn by a worker of its own.
        FSMemberTripsFragment tripsScreen = (FSMemberTripsFragment) resumed(app, "FSMemberTripsFragment");
        await(() -> tripsScreen.getStaticMapJob() != null);
        Job leftWorker = tripsScreen.getStaticMapJob();

        // A tap on the shared trip opens it on the member's map.
        AppStartTest.tap(trips.getChildAt(0).findViewById(R.id.tripLayout));
        await(() -> resumed(app, "FSMemberMapFragment") != null
                && ((TextView) resumed(app, "FSMemberMapFragment").requireView().findViewById(R.id.trip_score_label)).length() > 0);
        AppStartTest.draw(app.getWindow(), "family-member-trip");

        // Once the route is on the map, a tap on it shows its events and the close icon shows; the event stands
        // between the arrows back (left) and on (right), its info window whole on the map.
        View overlay = resumed(app, "FSMemberMapFragment").requireView().findViewById(R.id.transparent_overlay);
        await(overlay::hasOnClickListeners);
        // The route's start and end markers stand whole on the map between the trip summary and the score footer.
        View trip = resumed(app, "FSMemberMapFragment").requireView();
        GoogleMap google = ((FSMemberMapFragment) resumed(app, "FSMemberMapFragment")).getMMap();
        List<String> ends = new ArrayList<>();
        for (Marker marker : google.getMarkers()) {
            if (app.getString(R.string.mapTripStart).equals(marker.getTitle()) || app.getString(R.string.mapTripEnd).equals(marker.getTitle())) {
                Point at = google.getProjection().toScreenLocation(marker.getPosition());
                int height = app.getDrawable(marker.getIcon().getResourceId()).getIntrinsicHeight();
                assertTrue(marker.getTitle() + " at " + at, at.x >= 0 && at.x <= trip.getWidth()
                        && at.y - height >= trip.findViewById(R.id.mapTripSummaryContainer).getBottom()
                        && at.y <= trip.findViewById(R.id.mapFooterAnimated).getTop());
                ends.add(marker.getTitle());
            }
        }
        assertEquals(2, ends.size());
        AppStartTest.tap(overlay);
        View map = resumed(app, "FSMemberMapFragment").requireView();
        await(() -> !map.findViewById(R.id.mapFooterAnimated).isShown());
        SignedInApp.assertToolbarShows(app.findViewById(R.id.toolbar));
        View event = map.findViewById(R.id.driveEventInfo);
        assertTrue(map.findViewById(R.id.prev_marker_arrow).getRight() <= event.getLeft() && event.getRight() <= map.findViewById(R.id.next_marker_arrow).getLeft());
        ViewGroup mapView = map.findViewById(R.id.google_map);
        await(() -> mapView.getChildCount() > 0);
        View info = mapView.getChildAt(mapView.getChildCount() - 1);
        assertTrue(info.getLeft() >= 0 && info.getRight() <= mapView.getWidth());
        // In events mode the map fills the screen under the toolbar, down to its bottom.
        int[] mapAt = new int[2], screenAt = new int[2];
        mapView.getLocationOnScreen(mapAt);
        View screen = app.findViewById(android.R.id.content);
        screen.getLocationOnScreen(screenAt);
        assertEquals(screenAt[1] + screen.getHeight(), mapAt[1] + mapView.getHeight());
        AppStartTest.draw(app.getWindow(), "family-member-trip-events");

        // The close cross (the toolbar's up control) returns to the trip's overview, whose up control is the back arrow again.
        androidx.appcompat.widget.Toolbar bar = app.findViewById(R.id.toolbar);
        android.graphics.Bitmap cross = SignedInApp.shot(SignedInApp.upControl(bar));
        AppStartTest.tap(SignedInApp.upControl(bar));
        await(() -> map.findViewById(R.id.mapFooterAnimated).isShown());
        assertTrue(resumed(app, "FSMemberMapFragment").isResumed() && !cross.sameAs(SignedInApp.shot(SignedInApp.upControl(bar))));
        AppStartTest.draw(app.getWindow(), "family-member-trip-back");

        // Back on the member's trips, the thumbnail worker of the trips view left behind has stopped and
        // one for the new view runs.
        app.onBackPressed();
        await(() -> resumed(app, "FSMemberTripsFragment") != null
                && ((FSMemberTripsFragment) resumed(app, "FSMemberTripsFragment")).getStaticMapJob() != null
                && ((FSMemberTripsFragment) resumed(app, "FSMemberTripsFragment")).getStaticMapJob() != leftWorker);
        assertFalse(leftWorker.isActive());
        assertTrue(((FSMemberTripsFragment) resumed(app, "FSMemberTripsFragment")).getStaticMapJob().isActive());
    }
}

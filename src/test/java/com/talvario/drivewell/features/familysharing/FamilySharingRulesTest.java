package com.talvario.drivewell.features.familysharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingConfig;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel;

import org.junit.Test;

/** The family-sharing rules the screens rest on: the config merge and the map's line runs. */
public class FamilySharingRulesTest {

    @Test
    public void remoteConfigWinsFieldByFieldAndResourcesFillTheGaps() {
        // Pushed: group controls off (false is a value, not a gap), cache lifetime 60 s; the rest unset.
        FamilySharingConfig pushed = new FamilySharingConfig(false, null, null, 60L, null, null, null);
        FamilySharingConfig resources = new FamilySharingConfig(true, true, false, 1800L, true, null, false);
        pushed.setDefaultsValueForMissingConfigs(resources);

        assertFalse(pushed.getDisableGroupControls());
        assertEquals(Long.valueOf(60L), pushed.getCacheRefreshIntervalSeconds());
        assertTrue(pushed.getHideStatsAll());
        assertFalse(pushed.getPreferFirstNameOverUsername());
        assertTrue(pushed.getEnableSharingButtonOnFamilyScreen());
        // Unset on both sides stays unset.
        assertNull(pushed.getEnableAutoSharingPopupDialog());
        assertFalse(pushed.getShowCumulativeMetrics());
    }

    @Test
    public void eventLinesSplitWhereTheWaypointIndicesAreNotContiguous() {
        FSMapViewModel.MultiLineSegment speeding = new FSMapViewModel.MultiLineSegment();
        speeding.add(3, new LatLng(1, 1));
        speeding.add(4, new LatLng(2, 2));
        speeding.add(6, new LatLng(3, 3));
        // A repeated index (the next point added ahead, then flagged itself) starts a new run too.
        speeding.add(6, new LatLng(3, 3));

        assertEquals(3, speeding.getLines().size());
        assertEquals(2, speeding.getLines().get(0).size());
        assertEquals(1, speeding.getLines().get(1).size());
        assertEquals(1, speeding.getLines().get(2).size());
    }
}

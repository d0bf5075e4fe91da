package com.talvario.drivewell.features.familysharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingConfig;
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

/** The family-sharing rules the screens rest on: the config merge, the map's line runs and a trip's zone. */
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

    @Test
    public void aTripsZoneKeepsTheMinutesOfItsOffset() {
        // A trip's utc_offset as the server sends it ("+00:00" in the stand-in's drives).
        assertEquals(TimeUnit.MINUTES.toMillis(330), FamilyUtils.INSTANCE.getTimeZomeFromOffset("+05:30").getRawOffset());
        assertEquals(-TimeUnit.MINUTES.toMillis(210), FamilyUtils.INSTANCE.getTimeZomeFromOffset("-03:30").getRawOffset());
    }
}

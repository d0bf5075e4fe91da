/*
 * Map-ready callback that keeps the activity and trip id given at construction. Once the GoogleMap
 * is available, it passes all three to TripDetailActivity.finishMapSetup.
 */
package com.talvario.drivewell.app;

import com.google.android.gms.maps.GoogleMap;

public final class TripDetailMapCallback implements com.google.android.gms.maps.OnMapReadyCallback {
    public final TripDetailActivity activity;
    public final String tripId;

    public TripDetailMapCallback(TripDetailActivity tripDetailActivity, String tripId) {
        this.activity = tripDetailActivity;
        this.tripId = tripId;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap map) {
        TripDetailActivity.finishMapSetup(this.activity, map, this.tripId);
    }
}

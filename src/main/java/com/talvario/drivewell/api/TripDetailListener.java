/*
 * Adapter holding one target whose expected type depends on which interface method is called. As a
 * marker-click listener it delegates to the family-sharing details fragment. As a Consumer it
 * passes a loaded profile to the feedback dialog. As a Function it asks the summary handler for
 * the retry delay for an attempt count. As a BiConsumer it reports a trip load error to the trip
 * detail activity. Calling a method whose type does not match the stored target fails with
 * ClassCastException.
 */
package com.talvario.drivewell.api;

import com.talvario.drivewell.app.TripDetailActivity;
import com.talvario.drivewell.app.TripDetailFeedbackDialog;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment;
import com.talvario.drivewell.util.RX;
import com.talvario.sdk.types.MapTrip;
import com.talvario.sdk.types.Profile;

import io.reactivex.functions.Function;

import com.google.android.gms.maps.GoogleMap;


public final class TripDetailListener implements Function, io.reactivex.functions.BiConsumer, RX.Consumer, GoogleMap.OnMarkerClickListener {
    public final Object target;

    public TripDetailListener(Object target) {
        this.target = target;
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        // The boolean from the fragment is returned unchanged; for a marker-click listener, true
        // means the click was consumed.
        return FamilySharingDetailsFragment.onMarkerClick((FamilySharingDetailsFragment) this.target, marker);
    }

    @Override
    public void accept(Object value) {
        TripDetailFeedbackDialog.onProfileLoaded((TripDetailFeedbackDialog) this.target, (Profile) value);
    }

    @Override
    public Object apply(Object value) {
        return SummaryNetworkHandler.retryDelayFor((SummaryNetworkHandler) this.target, (Integer) value);
    }

    @Override
    public void accept(Object v1, Object v2) {
        TripDetailActivity.onMapTripLoadError((TripDetailActivity) this.target, (MapTrip) v1, (Throwable) v2);
    }
}

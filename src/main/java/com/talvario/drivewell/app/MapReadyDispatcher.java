/*
 * Map-ready callback that passes the GoogleMap to a handler picked by kind. Kind 0 goes to
 * TripDetailActivity.invokeReleaseMapCallbacks, and any other kind goes to
 * TutorialScreenFragment.invokeShowMap. The target is held as Object and cast only when the map
 * arrives, so it must match the kind.
 */
package com.talvario.drivewell.app;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.GoogleMap;

public final class MapReadyDispatcher implements OnMapReadyCallback {
    public final int kind;
    public final Object target;

    public MapReadyDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap tripDetailItem) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                TripDetailActivity.invokeReleaseMapCallbacks((TripDetailActivity) obj, tripDetailItem);
                return;
            default:
                TutorialScreenFragment.invokeShowMap((TutorialScreenFragment) obj, tripDetailItem);
                return;
        }
    }
}

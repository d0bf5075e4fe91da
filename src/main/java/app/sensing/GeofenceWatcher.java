package app.sensing;

import com.google.android.gms.location.GeofencingRequest;

public interface GeofenceWatcher {
    /**
     * Returns a flow of the geofencing events (TrackingStatus) for the geofences in request.
     */
    kotlinx.coroutines.flow.Flow<TrackingStatus> watchGeofences(GeofencingRequest request);
}

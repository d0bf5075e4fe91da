package app.sensing;

import com.google.android.gms.location.GeofencingRequest;

public interface GeofenceWatcher {
    /**
     * Returns a flow of GeofenceEvent for the geofences in request.
     */
    kotlinx.coroutines.flow.Flow<GeofenceEvent> watchGeofences(GeofencingRequest request);
}

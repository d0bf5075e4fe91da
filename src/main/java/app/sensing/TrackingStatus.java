package app.sensing;

import java.util.List;

/**
 * Tracking snapshot: count, latest fix, running flag, geofence events and priority.
 */
public interface TrackingStatus {
    int getCount();

    LocationFix getFix();

    boolean isRunning();

    List<TriggeringGeofence> getGeofenceEvents();

    int getPriority();
}

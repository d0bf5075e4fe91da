/*
 * A geofence reference that exposes only its name, as a String.
 */
package app.sensing;

public interface TriggeringGeofence {
    String getName();
}

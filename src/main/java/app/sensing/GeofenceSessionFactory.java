/*
 * Builds a GeofenceSession from a geofence watcher and a payload sink.
 */
package app.sensing;

public interface GeofenceSessionFactory {
    com.dratetec.mobilesdk.sensorengine.internal.GeofenceSession create(GeofenceWatcher geofenceWatcher, PayloadSink onSessionReady);
}

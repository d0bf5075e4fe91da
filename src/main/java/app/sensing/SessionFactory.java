/*
 * Builds a LocationManagerSpy from a sensor source and a payload sink.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.LocationManagerSpy;

public interface SessionFactory {
    LocationManagerSpy create(SensorSource sensor, PayloadSink sink);
}

/*
 * Builds a RecordingSensorSource from a sensor event source and a payload sink.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingSensorSource;

public interface TrackerFactory {
    RecordingSensorSource create(SensorEventSource provider,PayloadSink sink);
}

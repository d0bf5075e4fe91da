package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.TriggerSensorSpy;

/**
 * Creates a TriggerSensorSpy bound to a sensor flow source and a payload sink.
 */
public interface TriggerSensorSpyFactory {
    TriggerSensorSpy create(SensorFlowSource source, PayloadSink sink);
}

package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.SensorEngineComponent;

/**
 * Creates a SensorEngineComponent bound to a sensor flow source and a payload sink.
 */
public interface ComponentFactory2 {
    SensorEngineComponent create(SensorFlowSource source, PayloadSink sink);
}

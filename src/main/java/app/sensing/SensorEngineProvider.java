package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.SensorEngineCore;

/**
 * Gives callers the sensor engine core without exposing how it is built.
 */
public interface SensorEngineProvider {
    SensorEngineCore getEngine();
}

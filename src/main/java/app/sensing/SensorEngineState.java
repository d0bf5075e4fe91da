package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance;

/**
 * The importance bucket of the app's process now.
 */
public interface SensorEngineState {
    ProcessImportance getAppState();
}

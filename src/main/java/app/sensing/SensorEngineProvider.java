package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.PermissionChangeKind;


/**
 * Gives callers the engine's current permission-change kind without exposing how it is built.
 */
public interface SensorEngineProvider {
    PermissionChangeKind getEngine();
}

/*
 * Supplies an EngineSnapshot through a single get call with no arguments.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.EngineSnapshot;

public interface EngineSnapshotSource {
    EngineSnapshot get();
}

/*
 * Exposes the configured state, a shared flow of it, and a listener setter.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.UploadOutcome;

public interface ConfiguredStateSource {
    ConfiguredState getConfiguredState();
    void setListener(UploadOutcome outcome);
    kotlinx.coroutines.flow.SharedFlow getFlow();
}

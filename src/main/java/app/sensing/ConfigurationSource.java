/*
 * Lets callers read the current RecordingConfiguration without knowing where it is kept.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingConfiguration;

public interface ConfigurationSource {
    RecordingConfiguration getConfiguration();
}

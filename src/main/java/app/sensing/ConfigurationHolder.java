/*
 * Holds the latest RecordingConfiguration pushed in through onSample and hands it out as a
 * ConfigurationSource; a read that comes before any sample gets DEFAULT instead and logs a debug
 * line.
 */
package app.sensing;

import java.util.Map;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingConfiguration;

public final class ConfigurationHolder implements SampleListener, ConfigurationSource {
    /**
     * Fallback returned before any sample arrives: the configuration's defaults.
     */
    public static final RecordingConfiguration DEFAULT = new RecordingConfiguration(false, false, true);
    /**
     * Null until the first onSample call, and each later sample overwrites it.
     */
    public RecordingConfiguration configuration;

    @Override
    public final RecordingConfiguration getConfiguration() {
        RecordingConfiguration recordingConfiguration = this.configuration;
        // A read before any sample is unexpected, so it is logged with an empty attribute map
        // while DEFAULT is returned.
        if (recordingConfiguration == null) {
            recordingConfiguration = DEFAULT;
            Map map = kotlin.collections.MapsKt.emptyMap();
            SensorLogger.INSTANCE.debug(ConfigurationHolder.class.getSimpleName(), "Unexpected config read", map, null);
        }
        return recordingConfiguration;
    }

    @Override
    public final void onSample(RecordingConfiguration configuration) {
        this.configuration = configuration;
    }
}

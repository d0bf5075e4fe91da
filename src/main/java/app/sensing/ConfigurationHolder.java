package app.sensing;

import java.util.Map;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingConfiguration;

public final class ConfigurationHolder implements SampleListener, ConfigurationSource {
    /**
     * Fallback returned before any sample arrives. It is built with 0.
     */
    public static final RecordingConfiguration DEFAULT = new RecordingConfiguration(0);
    public RecordingConfiguration configuration;

    @Override
    public final RecordingConfiguration getConfiguration() {
        RecordingConfiguration recordingConfiguration = this.configuration;
        // A read before the first onSample is logged but still answered with DEFAULT, never null.
        // Calling onSample(null) sends later reads back to this path.
        if (recordingConfiguration == null) {
            recordingConfiguration = DEFAULT;
            Map map = kotlin.collections.MapsKt.emptyMap();
            SensorLogger.INSTANCE.d(ConfigurationHolder.class.getSimpleName(), "Unexpected config read", map, null);
        }
        return recordingConfiguration;
    }

    @Override
    public final void onSample(RecordingConfiguration configuration) {
        this.configuration = configuration;
    }
}

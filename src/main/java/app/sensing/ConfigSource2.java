package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.ConfigTuple;

public interface ConfigSource2 {
    /**
     * Supplies the current ConfigTuple directly, without a continuation.
     */
    ConfigTuple getConfig();
}

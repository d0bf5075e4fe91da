/*
 * Declares one getter that returns a ConfigTuple for callers to read.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.ConfigTuple;

public interface ConfigTupleSource {
    ConfigTuple getConfig();
}

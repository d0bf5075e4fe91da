/*
 * Forwards FilterEngine log callbacks to SensorLogger under the tag FilterEngineLogger, choosing
 * the level from the integer code.
 */
package app.sensing;

import com.talvario.FilterEngine.FilterEngineLogger;

public final class FilterEngineLoggerAdapter implements FilterEngineLogger {
    @Override
    public final void logFilterEngine(int i, String str) {
        // Null messages are dropped. Code 1 logs debug, 2 warning, 3 error, and every other code,
        // such as 0 or 7, falls through to info.
        if (str != null) {
            if (i == 1) {
                SensorLogger.INSTANCE.debug("FilterEngineLogger", str, kotlin.collections.MapsKt.emptyMap(), null);
            } else if (i != 2) {
                SensorLogger sensorLogger = SensorLogger.INSTANCE;
                if (i != 3) {
                    sensorLogger.info("FilterEngineLogger", str, kotlin.collections.MapsKt.emptyMap(), null);
                } else {
                    sensorLogger.error("FilterEngineLogger", str, kotlin.collections.MapsKt.emptyMap(), null);
                }
            } else {
                SensorLogger.INSTANCE.warning("FilterEngineLogger", str, kotlin.collections.MapsKt.emptyMap(), null);
            }
        }
    }
}

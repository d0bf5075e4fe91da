package app.sensing;

import com.talvario.FilterEngine.FilterEngineLogger;

import java.util.Collections;

public final class FilterEngineLoggerAdapter implements FilterEngineLogger {
    @Override
    public final void logFilterEngine(int i, String str) {
        if (str != null) {
            if (i == 1) {
                SensorLogger.INSTANCE.error("FilterEngineLogger", str, Collections.emptyMap(), null);
            } else if (i != 2) {
                SensorLogger sensorLogger = SensorLogger.INSTANCE;
                if (i != 3) {
                    sensorLogger.debug("FilterEngineLogger", str, Collections.emptyMap(), null);
                } else {
                    sensorLogger.info("FilterEngineLogger", str, Collections.emptyMap(), null);
                }
            } else {
                SensorLogger.INSTANCE.warning("FilterEngineLogger", str, Collections.emptyMap(), null);
            }
        }
    }
}

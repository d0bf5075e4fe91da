package app.sensing;

import com.talvario.FilterEngine.FilterEngineLogger;

public final class FilterEngineLoggerAdapter implements FilterEngineLogger {
    @Override
    public final void logFilterEngine(int i, String str) {
        if (str != null) {
            if (i == 1) {
                m7.v_2.a_2.b(SensorLogger.INSTANCE, "FilterEngineLogger", str, null, 12);
            } else if (i != 2) {
                SensorLogger sensorLogger = SensorLogger.INSTANCE;
                if (i != 3) {
                    m7.v_2.a_2.a(sensorLogger, "FilterEngineLogger", str);
                } else {
                    m7.v_2.a_2.c(sensorLogger, "FilterEngineLogger", str);
                }
            } else {
                m7.v_2.a_2.d(SensorLogger.INSTANCE, "FilterEngineLogger", str, null, 12);
            }
        }
    }
}

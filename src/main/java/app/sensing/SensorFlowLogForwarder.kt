/*
 * Adapts the sensor flow library's logging interface to SensorLogger. Each call is routed by its
 * level and keeps its tag and message unchanged.
 */
package app.sensing

import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger

/** Writes the sensor flow's log lines to the engine's logger, each at its own level. */
class SensorFlowLogForwarder : SensorFlowLogger {
    override fun log(level: SensorFlowLogLevel, tag: String, message: String) {
        // Every level goes to the SensorLogger method of matching rank (WARN to warning), with an
        // empty extra map and no throwable.
        when (level) {
            SensorFlowLogLevel.VERBOSE -> SensorLogger.verbose(tag, message, emptyMap(), null)
            SensorFlowLogLevel.DEBUG -> SensorLogger.debug(tag, message, emptyMap(), null)
            SensorFlowLogLevel.INFO -> SensorLogger.info(tag, message, emptyMap(), null)
            SensorFlowLogLevel.WARN -> SensorLogger.warning(tag, message, emptyMap(), null)
            SensorFlowLogLevel.ERROR -> SensorLogger.error(tag, message, emptyMap(), null)
        }
    }
}

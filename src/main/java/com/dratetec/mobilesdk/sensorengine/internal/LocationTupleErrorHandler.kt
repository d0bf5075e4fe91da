package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SensorLogger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emission-failure handler for the location tuple collector. Logs the
 * failure with the `"Collector emission failure"` message, tagged with
 * the collector's class name.
 */
internal class LocationTupleErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        cause: Throwable,
    ) {
        // Logs and returns without rethrowing, so the cause stops here. Source and details both
        // carry the collector's class name.
        SensorLogger.error(
            tag = collector::class.java.simpleName,
            message = "Collector emission failure",
            metadata = hashMapOf("collector" to collector::class.java.simpleName),
            throwable = cause,
        )
    }
}

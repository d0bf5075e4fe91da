/*
 * Logs a failed emission as an error, using the collector's runtime class name as the tag and as a
 * map entry, and passes the cause along.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SensorLogger
import kotlinx.coroutines.flow.FlowCollector

internal class LocationEmissionFailureHandler {
    operator fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        SensorLogger.error(collector::class.java.simpleName, "Collector emission failure", hashMapOf( "collector" to collector::class.java.simpleName), cause)
    }
}

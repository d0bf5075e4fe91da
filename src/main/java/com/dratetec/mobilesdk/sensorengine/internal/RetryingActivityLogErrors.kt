package com.dratetec.mobilesdk.sensorengine.internal

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import app.sensing.SensorLogger

internal class RetryingActivityLogErrors(
    private val activityName: String
) {
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        // On the JVM, coroutine cancellation uses this type, so cancelled retries log at debug,
        // not error.
        if (cause is CancellationException) {
            SensorLogger.debug(
                collector::class.java.simpleName,
                "Retry $activityName cancelled", emptyMap(), null
            )
        } else {
            SensorLogger.error(
                collector::class.java.simpleName,
                "Retry $activityName gave up", emptyMap(), cause
            )
        }
    }
}

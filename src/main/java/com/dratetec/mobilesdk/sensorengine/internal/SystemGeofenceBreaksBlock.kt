package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class SystemGeofenceBreaksBlock(
    private val delayProvider: (Long) -> Long
) {
    // Retries only on JobCancelledException, after a delay derived from the attempt number.
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable, attempt: Long): Boolean {
        if (cause is JobCancelledException) {
            // The attempt number maps to milliseconds; any other cause returns false, which ends
            // the retries.
            val delayTime = delayProvider(attempt)
            delay(delayTime)
            return true
        }
        return false
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector

class SystemGeofenceBreaksFlow {

    // Never emits; suspends until the collector is cancelled
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        // Throws CancellationException when cancelled, so collection never completes normally.
        awaitCancellation()
    }
}

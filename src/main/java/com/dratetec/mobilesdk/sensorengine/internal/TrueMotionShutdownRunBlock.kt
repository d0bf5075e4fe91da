package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

internal class TrueMotionShutdownRunBlock(private val actions: TrueMotionShutdownActions) {
    // Suspends until cancelled, then runs the shutdown work even though the job is cancelled.
    suspend operator fun invoke() {
        try {
            awaitCancellation()
        } finally {
            // NonCancellable lets suspending shutdown work finish; in the cancelled context it
            // would throw at its first suspension.
            withContext(NonCancellable) {
                actions.shutdown()
            }
        }
    }
}

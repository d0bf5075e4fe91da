/*
 * Waits out the timeout and then passes the fixed rate to the controller's sensor engine consumer;
 * the whole object is the suspend function that runs with a scope.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.TimedJobController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits [timeoutMillis], then hands [rate] to the controller's rate consumer. */
internal class TimeoutAction(
    private val timeoutMillis: Long,
    private val controller: TimedJobController,
    private val rate: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay can be cancelled, so cancelling the caller before the timeout ends means the rate
        // is never handed on.
        delay(timeoutMillis)
        controller.sensorEngine.accept(rate)
    }
}

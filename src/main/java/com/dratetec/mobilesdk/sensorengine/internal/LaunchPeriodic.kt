package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.delay

// Runs the block after the initial delay, then again after every period while the period is positive.
suspend fun runPeriodic(
    initialDelay: Long,
    period: Long,
    block: suspend () -> Unit
) {
    if (initialDelay > 0) {
        delay(initialDelay)
    }

    // With a period of zero or less the block runs once and returns; otherwise only cancellation
    // or an exception ends the loop.
    if (period > 0){
        block()

        while (true) {
            delay(period)
            block()
        }
    } else {
        block()
    }

}

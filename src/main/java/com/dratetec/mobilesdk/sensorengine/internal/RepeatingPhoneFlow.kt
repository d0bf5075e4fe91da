/*
 * Emits a count once, or, when the timer is on, hands runPeriodic an initial delay and a period
 * that are configured in seconds.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import app.sensing.PhoneConfiguration

class RepeatingPhoneFlow(private val config: PhoneConfiguration) {
    suspend fun repeatAsNeeded(collector: FlowCollector<Int>, count: Int) {
        if (config.timerOn) {
            // The delays are given to runPeriodic in milliseconds. For example, an
            // initialDelaySeconds of 5 becomes 5000.
            val initialDelay = TimeUnit.SECONDS.toMillis(config.initialDelaySeconds)
            val delay = TimeUnit.SECONDS.toMillis(config.seconds)
            runPeriodic(initialDelay, delay) {
                collector.emit(count)
            }
        } else {
            collector.emit(count)
        }

    }
}

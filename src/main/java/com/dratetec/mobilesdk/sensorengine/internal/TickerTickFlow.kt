package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.sensing.TimeoutFlowProvider

/**
 * Generates a stream of ticks at a specified interval using delays.
 *
 * Each delay is measured from the time of the last tick, so the time spent emitting a tick
 * is taken into account.
 *
 * @param interval the time in milli-seconds between ticks.
 */
internal class TickerTickFlow(
    private val ticker: TimeoutFlowProvider,
    private val interval: Long,
) {
    /**
     * This never returns and stops only when the collector is cancelled.
     */
    suspend fun FlowCollector<Long>.tick() {
        val initialTick = ticker.timeProvider.count

        val secondTick = initialTick + interval
        val initialDelay = secondTick - ticker.timeProvider.count

        // The first tick comes one interval after start, not at once.
        delay(initialDelay)

        while (true) {
            val tick = ticker.timeProvider.count
            emit(tick)

            // Time spent in emit is subtracted. With interval 1000 and an emit taking 150 ms, the
            // delay is 850. If it is zero or negative, delay returns at once.
            val delay = tick + interval - ticker.timeProvider.count
            delay(delay)
        }
    }
}

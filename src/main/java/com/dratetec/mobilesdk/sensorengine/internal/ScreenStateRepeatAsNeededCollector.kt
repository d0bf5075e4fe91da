package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ScreenConfiguration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a screen-state value with periodic re-emission logic. When [config] is enabled and the
 * value is `1`, the value is emitted periodically via [runPeriodic]. All other values are
 * forwarded to the collector immediately and exactly once.
 *
 * @property config Controls whether periodic re-emission is enabled and its timing.
 */
class ScreenStateRepeatAsNeededCollector(
    private val config: ScreenConfiguration,
) {
    /**
     * Emits [value] to [collector]. If [value] is `1` and re-emission is enabled, [value] is
     * instead emitted by a periodic loop at the configured interval.
     *
     * @param collector Sink for the screen-state value stream.
     * @param value Screen state value.
     */
    suspend fun repeatAsNeeded(
        collector: FlowCollector<Int>,
        value: Int,
    ) {
        // Only the value 1 with an enabled config goes to runPeriodic; every other value, or 1
        // with the config disabled, is emitted once.
        if (value == 1 && config.timerOn) {
            // Config values are in seconds and are turned into milliseconds here; a period of 30
            // gives 30000.
            val period = TimeUnit.SECONDS.toMillis(config.seconds)
            val delay = TimeUnit.SECONDS.toMillis(config.initialDelaySeconds)
            runPeriodic(delay, period) {
                collector.emit(value)
            }
        } else {
            collector.emit(value)
        }
    }
}

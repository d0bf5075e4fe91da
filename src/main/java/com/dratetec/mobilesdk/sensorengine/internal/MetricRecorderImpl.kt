package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.IMetricsSink
import app.sensing.Recorder
import app.sensing.SensorLogger
import app.sensing.SuspendableAction
import app.sensing.Ticker
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MetricRecorderImpl(
    private val stableTicker: Ticker,
    private val metricsSink: IMetricsSink
) : Recorder, SuspendableAction {
    private val lastEventByKey: MutableMap<Long, Metric> = mutableMapOf()
    private val mutex = Mutex()

    /**
     * Runs until the tick flow ends, and ticks with nothing pending write nothing.
     */
    override suspend fun execute() {
        SensorLogger.error(MetricRecorderImpl::class.java.simpleName, "Collecting metrics", emptyMap(), null)
        // On every tick, flush the pending metrics to the sink.
        stableTicker.ticks().collect { ts ->
            mutex.withLock {
                if (lastEventByKey.isNotEmpty()) {
                    // The sink gets the live map, which is emptied as soon as write returns.
                    metricsSink.write(ts, lastEventByKey)
                    lastEventByKey.clear()
                }
            }
        }
    }
}

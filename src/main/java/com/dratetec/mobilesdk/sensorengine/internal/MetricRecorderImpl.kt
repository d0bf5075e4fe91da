package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.TickFlowSource
import app.sensing.LongMapWriter
import app.sensing.SensorLogger
import app.sensing.MetricRecorder
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MetricRecorderImpl(
    private val stableTicker: TickFlowSource,
    private val metricsSink: LongMapWriter
) : MetricRecorder {
    private val lastEventByKey = LinkedHashMap<Long, Any>()
    private val mutex = Mutex()

    /**
     * Runs until the tick flow ends, and ticks with nothing pending write nothing.
     */
    override suspend fun execute() {
        SensorLogger.error(MetricRecorderImpl::class.java.simpleName, "Collecting metrics", emptyMap(), null)
        // On every tick, flush the pending metrics to the sink.
        stableTicker.flow().collect { ts ->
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

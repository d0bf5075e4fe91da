package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SensorReading
import app.sensing.SensorFlowSource
import app.sensing.TriggerEventMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The trigger sensor (significant motion) during a playback: the recorded trigger events are handed
 * in through [events] and reach the collectors of their sensor type.
 */
internal class TriggerEventSource(
    val converter: TriggerEventMapper,
) : SensorFlowSource {


    /**
     * There is no replay, so collectors see only events emitted after they subscribe. One extra
     * slot lets a single emission go ahead without a waiting collector.
     */
    val events = MutableSharedFlow<SensorReading>(extraBufferCapacity = 1)

    /**
     * Each collector receives only the events whose sensor type matches the requested type.
     */
    override fun observe(type: Int) = object : Flow<SensorReading> {
        override suspend fun collect(downstream: FlowCollector<SensorReading>) {
            events.collect {
                if(it.label == type)
                    downstream.emit(it)
            }
        }

    }

}

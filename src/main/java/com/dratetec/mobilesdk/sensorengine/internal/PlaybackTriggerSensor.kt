package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SensorEvent2
import app.sensing.SensorFlowSource
import app.sensing.TriggerEventMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

internal class PlaybackTriggerSensor(
    val converter: TriggerEventMapper,
) : SensorFlowSource {


    /**
     * There is no replay, so collectors see only events emitted after they subscribe. One extra
     * slot lets a single emission go ahead without a waiting collector.
     */
    val events = MutableSharedFlow<SensorEvent2>(extraBufferCapacity = 1)

    /**
     * Each collector receives only the events whose sensor type matches the requested type.
     */
    override fun observeTriggerEvents(type: Int) = object : Flow<SensorEvent2> {
        override suspend fun collect(downstream: FlowCollector<SensorEvent2>) {
            events.collect {
                if(it.sensorType() == type)
                    downstream.emit(it)
            }
        }

    }

}

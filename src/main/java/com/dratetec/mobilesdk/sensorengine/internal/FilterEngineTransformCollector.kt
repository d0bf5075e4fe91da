package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for flow operator transform (filter engine).
 * Routes Tuple values to tupleChannel, other BaseData to downstream.
 */
internal class FilterEngineTransformCollector<T>(
    private val downstream: FlowCollector<BaseData>,
    private val tupleChannel: Channel<BaseData>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val baseData = value as BaseData
        if (baseData is Tuple) {
            // send suspends while the channel is full, so upstream collection stalls until space
            // frees. A closed channel throws and ends collection.
            tupleChannel.send(baseData)
        } else {
            downstream.emit(baseData)
        }
    }
}

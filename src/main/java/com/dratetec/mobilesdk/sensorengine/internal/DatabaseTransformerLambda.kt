/*
 * Pipes BaseData items from a source flow into a send channel, unchanged: invoke collects the flow
 * with a collector whose emit sends each value on.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DatabaseTransformerLambda(private val source: Flow<BaseData>) {

    suspend fun invoke(channel: SendChannel<BaseData>) {
        // Suspends until the source flow completes; because send suspends while the channel is
        // full, a slow reader slows collection.
        source.collect(DatabaseTransformerCollector(channel))
    }

    class DatabaseTransformerCollector(private val channel: SendChannel<BaseData>) :
        FlowCollector<BaseData> {
        override suspend fun emit(value: BaseData) {
            // forward the value to the channel, tagged with the processor name
            channel.send(value)
        }
    }
}

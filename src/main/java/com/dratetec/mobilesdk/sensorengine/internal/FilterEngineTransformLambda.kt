/*
 * Runs one transform step over sourceFlow. invoke collects it through a
 * FilterEngineTransformCollector, which sends Tuple values into tupleChannel and emits the rest to
 * the given collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transform lambda for flow operator transform (filter engine).
 * Collects sourceFlow into FilterEngineTransformCollector.
 */
internal class FilterEngineTransformLambda(
    private val sourceFlow: Flow<BaseData>,
    private val tupleChannel: Channel<BaseData>
) {
    suspend operator fun invoke(collector: FlowCollector<BaseData>) {
        // Returns only when sourceFlow completes or fails, and a full tupleChannel suspends it at
        // send.
        sourceFlow.collect(FilterEngineTransformCollector(collector, tupleChannel))
    }
}

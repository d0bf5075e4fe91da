/*
 * A flow that, on each collect call, wraps the downstream collector in one of three collectors
 * chosen by mode, and casts argument to the type that wrapper needs. Mode and argument must match,
 * or the cast throws when collection starts.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.sensing.DisplayStateFlowProvider
import app.sensing.FilterState

class ProcessorFlowSwitch(
    private val upstream: Flow<*>,
    private val argument: Any,
    private val mode: Int,
) : Flow<Any?> {
    // The mode selects which collector wraps the downstream collector.
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any mode other than 0 or 1, negatives included, takes the DataTransformer branch.
        when (mode) {
            0 -> (upstream as Flow<BaseData>).collect(ProcessorTransformCollector(collector, argument as PipelineHandle<FilterState>))
            1 -> upstream.collect(ScreenStateMapper(collector, argument as DisplayStateFlowProvider))
            else -> (upstream as Flow<BaseData>).collect(TransformCollector(collector, argument as DataTransformer))
        }
    }
}

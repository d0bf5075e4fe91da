/*
 * Runs each BaseData item through the pipeline using the pipeline's current state, and forwards
 * only non-null results downstream.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.FlowCollector
import app.sensing.FilterState
import app.sensing.SensorLogger

class ProcessorTransformCollector(
    private val downstream: FlowCollector<BaseData>,
    private val pipeline: PipelineHandle<FilterState>,
) : FlowCollector<BaseData> {
    // Data passes through unchanged while no state is set; a processing failure drops the data point.
    override suspend fun emit(value: BaseData) {
        var result: BaseData? = value
        // The state is read once per item from the flow's current value, so a state change applies
        // from the next item onward.
        val state = pipeline.stateFlow.value
        if (state != null) {
            result = try {
                // A null result drops the item. A result that is not BaseData throws
                // ClassCastException inside the try, which is caught and logged like any other
                // failure.
                pipeline.process(state, value) as BaseData?
            } catch (outerRunner: Throwable) {
                SensorLogger.error(
                    pipeline.javaClass.simpleName,
                    "Processing failure",
                    hashMapOf(
                        "processor" to pipeline.javaClass.simpleName,
                        "data_type" to value.javaClass.simpleName
                    ),
                    outerRunner
                )
                null
            }
        }
        result?.let { downstream.emit(it) }
    }
}

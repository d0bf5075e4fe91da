/*
 * A flow of reset reasons built from a BaseData flow. In mode 0, every item becomes DATA_RESET.
 * Any other mode hands the collector to PlantingFilterCollector, cast unchecked to a BaseData
 * collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResetTriggerFlow(
    private val upstream: Flow<BaseData>,
    private val mode: Int,
) : Flow<StateTimeoutProcessor.ResetReason> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<StateTimeoutProcessor.ResetReason>) {
        when (mode) {
            0 -> upstream.collect(ResetTriggerCollector(collector))
            else -> upstream.collect(PlantingFilterCollector(collector as FlowCollector<BaseData>))
        }
    }
}

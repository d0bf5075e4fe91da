/*
 * Maps every incoming BaseData item, whatever its content, to a DATA_RESET reason sent downstream,
 * so any data point acts as a reset trigger.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.FlowCollector

class ResetTriggerCollector(
    private val downstream: FlowCollector<StateTimeoutProcessor.ResetReason>,
) : FlowCollector<BaseData> {
    override suspend fun emit(value: BaseData) {
        downstream.emit(StateTimeoutProcessor.ResetReason.DATA_RESET)
    }
}

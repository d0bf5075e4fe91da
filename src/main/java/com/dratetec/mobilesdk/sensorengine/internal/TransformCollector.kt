package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.FlowCollector

/** Maps one item to another, or to null to drop it. */
fun interface DataTransformer {
    suspend fun transform(data: BaseData): BaseData?
}

/** Passes each item through [transformer] and emits what it returns; dropped items are not emitted. */
class TransformCollector(
    private val downstream: FlowCollector<BaseData>,
    private val transformer: DataTransformer,
) : FlowCollector<BaseData> {
    override suspend fun emit(value: BaseData) {
        transformer.transform(value)?.let { downstream.emit(it) }
    }
}

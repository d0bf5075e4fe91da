package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that filters emitted PlantingState and emits them to the downstream if they are [PlantingState.Planting]
 */
class PlantingFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws if T is not a PlantingState. Every state other than Planting is dropped.
        val state = value as PlantingState
        if (state == PlantingState.Planting) {
            downstream.emit(value)
        }
    }
}

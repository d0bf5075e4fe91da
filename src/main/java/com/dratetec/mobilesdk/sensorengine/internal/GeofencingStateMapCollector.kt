package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector
import app.sensing.ConfiguredState

/**
 * Transforms a ConfiguredState flow into a String state flow tracking geofencing state
 */
internal class GeofencingStateMapCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {
    
    override suspend fun emit(value: T) {
        // A value that is not a ConfiguredState throws here. Only its state name is passed on, and
        // the rest is dropped.
        val state = value as ConfiguredState
        val stateName = state.stateName
        
        downstream.emit(stateName)
    }
}

/*
 * Maps each incoming configured state to a collector state and forwards it downstream, bumping a
 * persisted trip counter in the parent's prefs and asking the parent's provider for a new trip id
 * whenever the state is driving.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector
import app.sensing.ConfiguredState

/**
 * Transforms a ConfiguredState flow into a CollectorState flow
 */
internal class DriveStateMapCollector<T>(
    private val downstream: FlowCollector<StartStopTupleCollector.CollectorState>,
    private val parent: StartStopTupleCollector
) : FlowCollector<T> {
    
    override suspend fun emit(value: T) {
        // Any value that is not a ConfiguredState fails here with a ClassCastException before
        // anything is emitted.
        val state = value as ConfiguredState
        val configName = "session_trip_count"
        
        // Each driving emission adds one: a stored 2 becomes 3 and 3 is emitted; a missing key
        // reads as 0, so the first drive yields 1, while a non-driving state emits the stored
        // count unchanged.
        val tripCount = if (state.isDriving) {
            val currentCount = synchronized(parent.prefs) { 
                parent.prefs.getInt(configName, 0) 
            }
            synchronized(parent.prefs) { 
                parent.prefs.edit().putInt(configName, currentCount + 1).apply() 
            }
            // Read again to get the updated count
            synchronized(parent.prefs) { 
                parent.prefs.getInt(configName, 0) 
            }
        } else {
            synchronized(parent.prefs) { 
                parent.prefs.getInt(configName, 0) 
            }
        }
        
        val tripId = if (state.isDriving) {
            parent.tripIdProvider.newTripId()
        } else {
            null
        }
        
        val isNolo = state.stateConfigParams.modeConfig.name == "NOLO"
        
        val collectorState = StartStopTupleCollector.CollectorState(
            tripId,
            tripCount,
            state.isDriving,
            isNolo
        )
        
        downstream.emit(collectorState)
    }
}

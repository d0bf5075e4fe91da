package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ConfiguredState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every upstream state through in order, except those entered for the reason "Initial
 * State".
 */
class StartStopDriveStateFilter(private val upstream: Flow<ConfiguredState>) : Flow<ConfiguredState> {
    override suspend fun collect(collector: FlowCollector<ConfiguredState>) {
        upstream.collect { state ->
            // Drop the placeholder state emitted before any real drive state is known.
            if (state.stateConfigParams.transition.transitionReason != "Initial State") {
                collector.emit(state)
            }
        }
    }
}

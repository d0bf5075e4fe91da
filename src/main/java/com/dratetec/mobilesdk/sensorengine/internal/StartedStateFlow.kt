package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ConfiguredState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits, for each recording state, whether a drive has started (the state is a driving state). */
class StartedStateFlow(private val recordingStates: Flow<ConfiguredState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        recordingStates.collect { state -> collector.emit(state.isDriving) }
    }
}

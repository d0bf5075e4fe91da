/*
 * Holds the latest recording status and, while refresh runs, turns every status change into an
 * upload outcome for the configured state manager. state stays null until refresh first runs,
 * while stateFlow skips that null and emits only real statuses.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ConfiguredStateManager
import app.sensing.SensorStateSource
import api.RecordingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

class RecordingStateManagerImpl(
    private val recordingManager: ConfiguredStateManager,
    private val recordingMode: RecordingMode
) : SensorStateSource {
    private val currentState = MutableStateFlow<RecordingStatus?>(null)
    override val state: RecordingStatus?
        get() = currentState.value

    override val stateFlow: Flow<RecordingStatus> = currentState.asStateFlow().filterNotNull()

    /**
     * The engine runs this while it is enabled, so recording is healthy from its start. This never
     * returns on its own, because collecting a StateFlow suspends until the caller is cancelled.
     */
    override suspend fun refresh() {
        // A StateFlow hands its current value to a new collector, so setting Healthy here makes
        // the listener get an outcome as soon as collecting starts.
        currentState.value = RecordingStatus.Healthy
        stateFlow
            .onEach { newStatus ->

                val status = when (newStatus) {
                    // Healthy and NeedsAttention map the same way, Dual giving Active and OneCmt
                    // giving Failed, so only Inactive gives Idle, whatever the mode.
                    RecordingStatus.Healthy -> when (recordingMode) {
                        RecordingMode.RecordingModeDual -> UploadOutcome.Active
                        is RecordingMode.RecordingModeOneCmt -> UploadOutcome.Failed
                    }

                    RecordingStatus.Inactive -> UploadOutcome.Idle
                    RecordingStatus.NeedsAttention -> when (recordingMode) {
                        RecordingMode.RecordingModeDual -> UploadOutcome.Active
                        is RecordingMode.RecordingModeOneCmt -> UploadOutcome.Failed
                    }
                }
                // Every emitted status is forwarded, including the first Healthy one set above.
                recordingManager.setListener(status)
            }
            .collect()
    }
}

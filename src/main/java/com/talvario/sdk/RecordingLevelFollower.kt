package com.talvario.sdk

import com.talvario.sdk.types.RecordingLevel
import injection.Preconditions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Keeps the service's recording level on the sensor engine's: HIGH while the engine is in a drive,
 * LOW otherwise. The engine's public recording manager shows no state, so its states are read
 * from the engine's own graph, which the SDK's start builds.
 */
class RecordingLevelFollower(private val serviceManager: ServiceManager) {
    fun runIn(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            Preconditions.sensorEngineComponent.recordingManagerProvider.get().flow
                .map { if (it.isDriving) RecordingLevel.HIGH else RecordingLevel.LOW }
                .distinctUntilChanged()
                .collect { serviceManager.recordingLevel = it }
        }
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ConfiguredStateManager
import app.sensing.SensorStateSource
import app.sensing.StateHolder
import app.sensing.StateSource
import app.sensing.SuspendRefresh
import app.sensing.UploadCoordinator
import kotlinx.coroutines.CoroutineScope

/**
 * Holds what SensorStateControllerFactory hands it, and declares no other state.
 */
class SensorStateController(
    val recordingManager: ConfiguredStateManager,
    val recordingStateSource: SensorStateSource,
    val suspendRefresh: SuspendRefresh,
    val stateSource: StateSource,
    val stateHolder: StateHolder,
    val uploadCoordinator: UploadCoordinator,
    val coroutineScope: CoroutineScope,
)

package com.dratetec.mobilesdk.sensorengine.internal

import api.CrashManager
import api.FilterEngineManager
import api.SensorEngineHardBrakeDetector
import api.ManualStateManager
import api.PermissionsManager
import api.RecordingManager
import api.RecordingStateSource
import api.SdkConfiguration
import api.SensorPlayback
import api.TickFileUploadManager
import app.sensing.CollectOnlyPeriodSource
import app.sensing.ConfigurationSource
import app.sensing.Controllable
import app.sensing.CoroutineSuspender
import app.sensing.DataSink
import app.sensing.PipelineStateSource
import app.sensing.SessionBuilder
import app.sensing.StateListener
import app.sensing.SuspendAction3
import app.sensing.SuspendStop
import app.sensing.DrivingStateController
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the 22 dependencies PipelineFactory hands it, and declares no other state.
 */
class PipelineController(
    val currentConfigProvider: ConfigurationSource,
    val filterEngineEnabler: StateListener,
    val crashManager: CrashManager,
    val permissionsManager: PermissionsManager,
    val recordingManager: RecordingManager,
    val sensorPlayback: SensorPlayback,
    val sensorRecorder: RecordingStateSource,
    val filterEngineManager: FilterEngineManager,
    val tickFileUploadManager: TickFileUploadManager,
    val hardBrakeDetector: SensorEngineHardBrakeDetector,
    val manualStateManager: ManualStateManager,
    val logoutDataReset: SuspendStop,
    val tickPurgeScheduler: Controllable,
    val sdkConfiguration: SdkConfiguration,
    val filterEngineConfigurator: SessionBuilder,
    val pipelineStateSource: PipelineStateSource,
    val shutdownActions: CoroutineSuspender,
    val pipelineAssembly: DataSink,
    val suspendAction: SuspendAction3,
    val collectOnlyPeriodSource: CollectOnlyPeriodSource,
    val scope: CoroutineScope,
    val drivingStateController: DrivingStateController,
)

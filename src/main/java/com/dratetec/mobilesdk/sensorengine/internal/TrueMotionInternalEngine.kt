/*
 * Exposes a fixed set of sensing managers through TrackingRepository getters and runs two
 * coroutine lifecycles. start runs five long-lived workers and suspends until all of them end.
 * setEnabled builds session info from the current configuration and the first emitted SDK
 * settings. Under a mutex it then either launches the sensor pipeline as one parent Job in the
 * injected scope and switches the schedulers and foreground service on, or reverses those steps
 * and cancels that Job. sensorJob is the only shared mutable state, and it records whether the
 * pipeline is running.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.Controllable
import app.sensing.ConfigurationSource
import app.sensing.CoroutineSuspender
import app.sensing.DataSink
import app.sensing.Flushable
import app.sensing.FlushableSource
import app.sensing.FlushTrigger
import app.sensing.ForegroundServiceController
import app.sensing.LifecycleActions
import app.sensing.PendingWorkSource
import app.sensing.SensorStateSource
import app.sensing.SensorLogger
import app.sensing.SessionBuilder
import app.sensing.SuspendAction
import app.sensing.MetricRecorder
import app.sensing.DebugStateReporter
import app.sensing.SuspendAction5
import app.sensing.SuspendFlush
import app.sensing.SuspendJob
import app.sensing.SuspendRefresh
import app.sensing.SuspendStop
import app.sensing.SuspendTask
import app.sensing.DrivingStateController
import app.sensing.SuspendTaskSet
import app.sensing.Startable
import app.sensing.StateListener
import app.sensing.TrackingRepository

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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Every collaborator comes in through the constructor; beyond them the class holds only sensorJob
 * and enableMutex.
 */
internal class TrueMotionInternalEngine(
    private val currentConfigProvider: ConfigurationSource,
    private val filterEngineEnabler: StateListener,
    private val recordingStateManager: SensorStateSource,
    private val foregroundServiceController: ForegroundServiceController,
    private val wakeupGeofencePlanter: FlushableSource,
    private val wakeupActivityManager: SuspendAction5,
    private val wakeupBluetoothConnectivityManager: SuspendTask,
    private val crashManager: CrashManager,
    private val permissionsManager: PermissionsManager,
    private val recordingManager: RecordingManager,
    private val sensorPlayback: SensorPlayback,
    private val sensorRecorder: RecordingStateSource,
    private val filterEngineManager: FilterEngineManager,
    private val tickFileUploadManager: TickFileUploadManager,
    private val hardBrakeDetector: SensorEngineHardBrakeDetector,
    private val manualStateManager: ManualStateManager,
    private val dailyHeartbeatScheduler: Startable,
    private val shutdownActions: CoroutineSuspender,
    private val uploaderScheduler: SuspendTaskSet,
    private val tickUploadScheduler: LifecycleActions,
    private val wakeLockController: SuspendAction,
    private val collectOnlyDataHandler: SuspendJob,
    private val sensorRecorderRunner: FlushTrigger,
    private val sensorPlaybackRunner: SuspendFlush,
    private val pipelineAssembly: DataSink,
    private val stateDataInserter: PendingWorkSource,
    private val heartbeatCoordinator: SuspendRefresh,
    private val drivingStateController: DrivingStateController,
    private val scope: CoroutineScope,
    private val logoutDataReset: SuspendStop,
    private val tickPurgeScheduler: Controllable,
    private val sdkConfiguration: SdkConfiguration,
    private val filterEngineConfigurator: SessionBuilder,
    private val filterEngineConfigApplier: Flushable,
    private val debugStateReporter: DebugStateReporter,
    private val metricCollection: MetricRecorder
) : TrackingRepository {

    // These getters return the injected instances themselves, so callers share the same objects
    // the engine uses.
    override fun getCrashManager() = crashManager
    override fun getPermissionsManager() = permissionsManager
    override fun getRecordingManager() = recordingManager
    override fun getRecordingStateSource() = sensorRecorder
    override fun getHardBrakeDetector() = hardBrakeDetector
    override fun getFilterEngineManager() = filterEngineManager
    override fun getTickFileUploadManager() = tickFileUploadManager
    override fun getManualStateManager() = manualStateManager
    override fun getSensorPlayback() = sensorPlayback

    // coroutineScope returns only after all five children complete; if one fails, the others are
    // cancelled and the failure is rethrown to the caller.
    override suspend fun start() {
        coroutineScope {
            launch { sensorRecorderRunner.flush() }
            launch { sensorPlaybackRunner.run() }
            launch { logoutDataReset.run() }
            launch { debugStateReporter.run() }
            launch { metricCollection.execute() }
        }
    }

    // Job running the sensor pipeline while the engine is enabled
    private var sensorJob: Job? = null
    // Serializes enable/disable transitions
    private val enableMutex = Mutex()
    // Configuration and settings are read before taking the lock, so a slow first emission never
    // blocks another call's transition. The sessionInfo used is the one built by the call that
    // holds the lock.
    override suspend fun setEnabled(value: Boolean) {
        val activeConfig = currentConfigProvider.configuration
        // first() suspends until the flow emits; a flow that completes without emitting makes it
        // throw NoSuchElementException.
        val currentFilterEngineSettings = sdkConfiguration.getConfigFlow().first()
        val sessionInfo = filterEngineConfigurator.build(
            activeConfig,
            currentFilterEngineSettings
        )

        enableMutex.withLock {
            SensorLogger.debug(
                this::class.java.simpleName,
                "enableSensorEngine called",
                mapOf("value" to value.toString()),
                null
            )

            if (value) {
                // A second enable while running does nothing, so filterEngineEnabler is not told
                // about the newer sessionInfo. For example, enable(true) followed by enable(true)
                // launches the pipeline once.
                if (sensorJob == null) {
                    // The listener hears the dualMode flag before any pipeline child starts.
                    filterEngineEnabler.onStateChanged(activeConfig.dualMode, sessionInfo)
                    // All twelve workers are children of this one Job, so cancelling sensorJob
                    // stops them together. Because it is launched in the injected scope, the
                    // pipeline keeps running after setEnabled returns.
                    sensorJob = scope.launch {
                        launch { filterEngineConfigApplier.flush() }
                        launch { shutdownActions.suspend() }
                        launch { wakeLockController.performSuspend() }
                        launch { collectOnlyDataHandler.execute() }
                        launch { recordingStateManager.refresh() }
                        launch { pipelineAssembly.write(activeConfig) }
                        launch { stateDataInserter.drainPending() }
                        launch { heartbeatCoordinator.run() }
                        launch { drivingStateController.execute() }
                        launch { wakeupGeofencePlanter.flush() }
                        launch { wakeupActivityManager.run() }
                        launch { wakeupBluetoothConnectivityManager.awaitReady() }
                    }
                    // The recording service runs in the foreground while the engine is enabled.
                    foregroundServiceController.startForeground(true)
                    // Enabling swaps the schedulers: the daily heartbeat is stopped while tick
                    // purging runs, and disabling restores the opposite pair.
                    dailyHeartbeatScheduler.stop()
                    tickPurgeScheduler.start()
                }
            } else {
                // This branch runs even when no pipeline exists. Two disables in a row repeat the
                // scheduler calls, stopForeground and the listener update, and cancelAndJoin is
                // simply skipped.
                tickPurgeScheduler.stop()
                dailyHeartbeatScheduler.start()
                uploaderScheduler.resume()
                tickUploadScheduler.reset()
                // Cancels the pipeline job and its children and waits for them to finish; the lock
                // stays held until they have.
                sensorJob?.cancelAndJoin()
                // Clearing the reference is what lets the next enable launch a fresh pipeline.
                sensorJob = null
                // The foreground service is released only after every pipeline child has finished.
                foregroundServiceController.stopForeground()
                // The listener gets false rather than the configured dualMode, and it gets it
                // after the pipeline has stopped.
                filterEngineEnabler.onStateChanged(false, sessionInfo)
            }
        }
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import api.SdkConfiguration
import app.sensing.DispatcherProvider
import app.sensing.Lifecycle3
import app.sensing.PnSource
import app.sensing.SensorLogger
import app.sensing.SuspendAction5
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Keeps the activity-transition wakeup registered while the configuration and the current
 * recording mode ask for wakeups, as the geofence planter does for the wakeup geofence.
 */
internal class WakeupActivityManagerImpl(
    private val activityTransitionManager: Lifecycle3,
    private val recordingManager: PnSource,
    private val sdkConfiguration: SdkConfiguration,
    private val dispatcherProvider: DispatcherProvider,
) : SuspendAction5 {

    override suspend fun run() {
        withContext(dispatcherProvider.ioDispatcher) {
            val configFlag = sdkConfiguration.getConfigFlow().map { configMap ->
                val foregroundService = !(configMap["wakeup_always_foreground"]?.toString()?.toBooleanStrictOrNull() ?: true)
                val wakeupActivity = configMap["wakeup_activity"]?.toString()?.toBooleanStrictOrNull() ?: true
                wakeupActivity && foregroundService
            }
            val recordFlag = recordingManager.flow.map { it.stateConfigParams.modeConfig.usesWakeup }
            configFlag
                .combine(recordFlag) { configEnabled, recordEnabled -> configEnabled && recordEnabled }
                .distinctUntilChanged()
                .collectLatest(::runWithErrorHandling)
        }
    }

    /** A failed update is logged, so it never ends the collection in run. */
    private suspend fun runWithErrorHandling(enabled: Boolean) {
        try {
            RunWithErrorHandlingLambda(this, enabled)()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            SensorLogger.warning(javaClass.simpleName, "Activity wakeup update failed", mapOf(), e)
        }
    }

    fun updateWakeupState(enabled: Boolean) {
        if (enabled) activityTransitionManager.start() else activityTransitionManager.stop()
    }
}

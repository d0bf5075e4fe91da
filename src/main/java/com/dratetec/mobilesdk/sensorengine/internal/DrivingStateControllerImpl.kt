/*
 * Reacts to each configured state from recordingManager's flow by driving the upload schedulers
 * and telling the data-flow collector that a trip started or ended. execute runs the collection on
 * the default dispatcher and suspends for as long as the flow keeps emitting. Each state is
 * handled in order, one at a time. Transitions other than start drive and end drive do nothing.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ClientEventData
import kotlinx.coroutines.withContext
import app.sensing.BaseDataFlowSource
import app.sensing.CollectorFlows
import app.sensing.ConfiguredState
import app.sensing.DispatcherProvider
import app.sensing.LifecycleActions
import app.sensing.ConfiguredStateManager
import app.sensing.SensorLogger
import app.sensing.DrivingStateController
import app.sensing.SuspendTaskSet
import app.sensing.required
import kotlin.coroutines.cancellation.CancellationException

class DrivingStateControllerImpl(
    private val recordingManager: ConfiguredStateManager,
    private val collectorManager: CollectorFlows,
    private val uploaderScheduler: SuspendTaskSet,
    private val tickUploadScheduler: LifecycleActions,
    private val dispatcherProvider: DispatcherProvider
) : DrivingStateController {

    override suspend fun execute() {
        withContext(dispatcherProvider.defaultDispatcher) {
            // collect waits for each handleStateChange to finish before taking the next state, so
            // a slow scheduler call delays later transitions.
            recordingManager.flow.collect(::handleStateChange)
        }
    }

    /**
     * Drives the upload schedulers and reports the trip event that matches the new state.
     */
    private suspend fun handleStateChange(config: ConfiguredState) {
        // A failure is logged and swallowed, so one bad transition does not stop collection of
        // later states; a cancellation is rethrown.
        try {
            when (config.stateConfigParams.transition.uploaderSchedulerTrigger) {
                // On drive start, the periodic uploader is paused and the tick uploader is flushed
                // before TripStarted is propagated.
                DriveTransition.START_DRIVE -> {
                    uploaderScheduler.pause()
                    tickUploadScheduler.flush()
                    // The collector is fetched from collectorManager on every transition instead
                    // of being held in a field.
                    val matchingCollector = collectorManager.required<BaseDataFlowSource>()
                    matchingCollector.propagateEvent(ClientEventData.Companion.Type.TripStarted)
                }
                // On drive end, TripEnded is propagated before either scheduler is stopped, so a
                // failure in propagation skips both stops.
                DriveTransition.END_DRIVE -> {
                    SensorLogger.info(DrivingStateControllerImpl::class.java.simpleName, "Upload at drive end", emptyMap(), null)
                    val matchingCollector = collectorManager.required<BaseDataFlowSource>()
                    matchingCollector.propagateEvent(ClientEventData.Companion.Type.TripEnded)
                    uploaderScheduler.stop()
                    tickUploadScheduler.stop()
                }
                else -> {
                    //no-op
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            SensorLogger.error(this.javaClass.simpleName, "Driving state controller failure", emptyMap(), e)
        }
    }
}

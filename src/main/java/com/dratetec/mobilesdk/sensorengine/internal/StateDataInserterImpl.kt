package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.CollectorFlows
import app.sensing.ConfiguredState
import app.sensing.DispatcherProvider
import app.sensing.PendingWorkSource
import app.sensing.ConfiguredStateManager
import app.sensing.SensorLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Records each state the recording enters as a StateData point: the point goes into the pipeline
 * through the collectors (CollectorFlows.emitState), which stores it with the other data. Runs
 * until cancelled; a failing point is logged and the next state is still recorded.
 */
class StateDataInserterImpl(
    private val recordingManager: ConfiguredStateManager,
    private val collectorFlows: CollectorFlows,
    private val dispatcherProvider: DispatcherProvider,
) : PendingWorkSource {

    override suspend fun drainPending() = withContext(dispatcherProvider.defaultDispatcher) {
        recordingManager.flow.collect { state -> insertStateDataPoint(state) }
    }

    private suspend fun insertStateDataPoint(state: ConfiguredState) {
        try {
            collectorFlows.emitState(state.stateConfigParams.transition)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            SensorLogger.error(StateDataInserterImpl::class.java.simpleName, "State data insert failure",
                hashMapOf("state" to state.stateName), e)
        }
    }
}

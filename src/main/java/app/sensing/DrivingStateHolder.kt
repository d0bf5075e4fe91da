/*
 * Keeps the driving state, NOT_DRIVING at first, which setDrivingState replaces and stateFlow
 * exposes read-only.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState
import api.ManualStateManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DrivingStateHolder : ManualStateManager, StateFlowSource {
    private val stateFlow = MutableStateFlow(DrivingState.NOT_DRIVING)
    override fun stateFlow() = stateFlow.asStateFlow()
    override fun setDrivingState(state: DrivingState) {
        // StateFlow skips equal values, so collectors see no repeat.
        stateFlow.value = state
    }
}

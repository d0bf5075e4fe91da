package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.DriveTransition
import com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState as ManualDrivingState

/**
 * Hands the driving state the app sets by hand (the ManualStateManager's flow) to the item store
 * that the ONE_CMT mode takes its state transitions from: driving starts a drive in
 * ONE_CMT_DRIVING, not driving ends it in ONE_CMT_NOT_DRIVING.
 */
class ItemStateBridge(
    val stateFlowSource: StateFlowSource,
    val itemStore: StateTransitionStore,
) : SuspendStop {
    /** Runs until cancelled. */
    override suspend fun run() {
        stateFlowSource.stateFlow().collect { state ->
            itemStore.submitItem(
                if (state == ManualDrivingState.DRIVING) {
                    StateTransition(DrivingState, "Driving state set manually", DriveTransition.START_DRIVE)
                } else {
                    StateTransition(NotDrivingState, "Driving state set manually", DriveTransition.END_DRIVE)
                }
            )
        }
    }
}

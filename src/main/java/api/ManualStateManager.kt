package api

import com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState

/** Lets the app say whether the user is driving, in place of the engine's own detection. */
interface ManualStateManager {
    fun setDrivingState(state: DrivingState)
}

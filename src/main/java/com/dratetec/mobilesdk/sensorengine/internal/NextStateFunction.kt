package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SensorCheckerWrapper
import app.sensing.SensorLogger
import app.sensing.StateTransition
import app.sensing.UbiDrivingTag
import app.sensing.UbiMovingState
import app.sensing.UbiRequestingState
import app.sensing.UbiWarmupState
import app.sensing.isAutomotive
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AndroidAutoConnectedEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Battery
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData

/**
 * Maps one data item to a state transition, or to null when it causes none. The branches are
 * exclusive, so the first match wins and their order matters.
 */
private class NextStateFunction(private val recevier: SensorCheckerWrapper) :
    (BaseData) -> StateTransition? {
    override fun invoke(data: BaseData): StateTransition? {
        val tag = SensorCheckerWrapper::class.java.simpleName
        var stateTransition: StateTransition? = null
        // A battery level below 15% counts as low.
        if (data is Battery && data.batteryLevel < 0.15f && data !is GeofenceData) {
            SensorLogger.log(tag, "Battery is low. $data", emptyMap(), null)
        } else if (data is ActivityRecognitionData && isAutomotive(data)) {
            SensorLogger.log(tag, "Medium confidence driving activity received.", emptyMap(), null)
            stateTransition = StateTransition(UbiWarmupState, "Driving with Medium Confidence", DriveStateChange.NO_CHANGE)
        } else if (data is AndroidAutoConnectedEvent) {
            SensorLogger.log(tag, "Android auto connected.", emptyMap(), null)
            // Android Auto is the only input that starts a drive; every other transition uses
            // NO_CHANGE.
            stateTransition =
                StateTransition(UbiDrivingTag, "Android Auto Connected", DriveStateChange.START_DRIVE)
        } else if (data is GeofenceData && data.dataType == "exit") {
            // An exit with battery below the same 15% threshold requests a state instead of
            // warming up.
            if ((data as Battery).batteryLevel < 0.15f) {
                SensorLogger.log(tag, "Geofence broken. Battery is low.", emptyMap(), null)
                stateTransition = StateTransition(UbiRequestingState, "Battery Is Low", DriveStateChange.NO_CHANGE)
            } else {
                SensorLogger.log(tag, "Geofence broken.", emptyMap(), null)
                stateTransition = StateTransition(UbiWarmupState, "Geofence Exit", DriveStateChange.NO_CHANGE)
            }
        } else if (data is SignificantMotionData) {
            stateTransition = StateTransition(UbiMovingState, "Significant Motion Detected", DriveStateChange.NO_CHANGE)
        }
        return stateTransition
    }
}

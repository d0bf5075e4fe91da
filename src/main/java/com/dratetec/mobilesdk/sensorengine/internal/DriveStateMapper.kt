/*
 * Turns one sensor reading into an optional state transition: confident automotive activity or
 * fast, accurate location means driving, a state timeout ends the drive, and everything else
 * yields null, meaning no transition.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData
import app.sensing.SensorLogger
import app.sensing.StateTransition
import app.sensing.UbiDrivingTag
import app.sensing.UbiRequestingState

/**
 * Transformer for converting an incoming sensor data into a [StateTransition] with appropriate (expected)
 * transition parameters.
 */
internal class DriveStateMapper {

    fun nextState(data: BaseData): StateTransition? {
        var UbiDrivingFlag = false
        return when (data) {
            is ActivityRecognitionData -> {
                // Only the first prediction is checked, so an AUTOMOTIVE entry later in the list
                // is ignored even with high confidence; an empty list leaves the flag false.
                if (data.predictions.isNotEmpty() && data.predictions[0].type == "AUTOMOTIVE") {
                    // The confidence bound is inclusive: 85 passes, 84 returns null.
                    if (data.predictions[0].confidence >= 85) UbiDrivingFlag = true
                }
                if (UbiDrivingFlag) {

                    SensorLogger.debug(
                        DriveStateMapper::class.java.simpleName,
                        "High confidence driving activity received.",
                        emptyMap(),
                        null
                    )

                    // Driving evidence tags the state without changing the drive; the description
                    // text differs from the location branch's, which tells the two driving sources
                    // apart in the transition.
                    StateTransition(
                        UbiDrivingTag,
                        "Driving with High Confidence",
                        DriveTransition.NO_CHANGE,
                    )
                } else {
                    null
                }
            }
            is StateTimeoutData -> {

                SensorLogger.debug(
                    DriveStateMapper::class.java.simpleName,
                    "State timeout received.",
                    emptyMap(),
                    null
                )

                // This is the only branch that reports END_DRIVE; both driving branches keep
                // NO_CHANGE.
                StateTransition(
                    UbiRequestingState,
                    "Timeout",
                    DriveTransition.END_DRIVE,
                )
            }
            is LocationData -> {
                // Both limits are inclusive: accuracy 50.0 with speed 4.02336 qualifies, while
                // accuracy 30.0 with speed 4.0, or accuracy 60.0 at any speed, returns null.
                if (data.horizontalAccuracy <= 50.0f && data.speed >= 4.02336f) {

                    SensorLogger.debug(
                        DriveStateMapper::class.java.simpleName,
                        "Accurate speed threshold location received.",
                        emptyMap(),
                        null
                    )

                    StateTransition(
                        UbiDrivingTag,
                        "Driving Speed Above Threshold",
                        DriveTransition.NO_CHANGE,
                    )
                } else {
                    null
                }
            }
            else -> null
        }
    }
}

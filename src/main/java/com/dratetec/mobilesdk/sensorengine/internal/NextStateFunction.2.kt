package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.NoloDrivingState
import app.sensing.NoloMovingState
import sensing.SensorCheckerHolder
import app.sensing.SensorLogger
import app.sensing.StateTransition
import sensing.isAutomotive

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AndroidAutoConnectedEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Battery
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData

/**
 * Maps one sample to a state transition, or null when the sample should not change state.
 */
internal class NextStateFunction(private val holder: SensorCheckerHolder) : (BaseData) -> StateTransition? {
    override fun invoke(
        baseData: BaseData
    ): StateTransition? {
        return when (baseData) {
            is Battery -> {
                // Battery data only ever logs below 0.15 and always yields null.
                if(baseData.level < 0.15f) {
                    val message = "Battery is low. $baseData"
                    SensorLogger.logi(SensorCheckerHolder::class.java.simpleName, message, emptyMap(), null)
                }
                null
            }
            is ActivityRecognitionData -> {
                // Only automotive activity moves the state; any other activity yields null.
                if (baseData.isAutomotive()) {
                    SensorLogger.logi(
                        SensorCheckerHolder::class.java.simpleName,
                        "Medium confidence driving activity received.",
                        emptyMap(),
                        null
                    )
                    StateTransition(
                        NoloMovingState,
                        reason = "Driving with Medium Confidence",
                        driveTransition = DriveTransition.NO_CHANGE
                    )
                } else null
            }
            is AndroidAutoConnectedEvent -> {
                SensorLogger.logi(
                    SensorCheckerHolder::class.java.simpleName,
                    "Android auto connected.",
                    emptyMap(),
                    null
                )
                // Android Auto is the only input here that starts a drive; the other transitions
                // leave the drive unchanged.
                StateTransition(NoloDrivingState,
                    reason = "Android Auto Connected",
                    driveTransition = DriveTransition.START_DRIVE

                )
            }
            is SignificantMotionData -> {
                SensorLogger.logi(
                    SensorCheckerHolder::class.java.simpleName,
                    "Significant motion detected",
                    emptyMap(),
                    null
                )
                // Every significant motion sample moves to NoloMovingState, without starting a
                // drive.
                StateTransition(
                    NoloMovingState,
                    reason ="Significant Motion Detected",
                    driveTransition = DriveTransition.NO_CHANGE
                )
            }
            else -> null
        }
    }
}

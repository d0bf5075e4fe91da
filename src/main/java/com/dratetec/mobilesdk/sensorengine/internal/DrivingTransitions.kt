/*
 * Decides the next state while a drive is recorded. The function maps each data item to a
 * transition or to null. An on-foot activity result or a state timeout both lead to
 * UbiCooldownState with DriveTransition.NO_CHANGE. Any other data returns null.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.UbiDrivingFactory
import app.sensing.SensorLogger
import app.sensing.StateTransition
import app.sensing.UbiCooldownState
import app.sensing.isOnFoot
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData

object DrivingTransitions {
    /**
     * UBI_DRIVING: walking or the stop timeout moves to the cooldown; the drive goes on until the
     * cooldown times out.
     */
    class UbiDrivingStateFunction(private val receiver: UbiDrivingFactory) : (BaseData) -> StateTransition? {
        override fun invoke(data: BaseData): StateTransition? {
            // The log tag is the factory's class name, not this function's.
            val tag = UbiDrivingFactory::class.java.simpleName
            return when {
                // Checked first. Activity data that is not on foot matches no branch and gives
                // null.
                data is ActivityRecognitionData && data.isOnFoot -> {
                    SensorLogger.debug(tag, "On foot activity received.", emptyMap(), null)
                    StateTransition(UbiCooldownState, "On Foot", DriveTransition.NO_CHANGE)
                }
                data is StateTimeoutData -> {
                    SensorLogger.debug(tag, "State timeout received.", emptyMap(), null)
                    StateTransition(UbiCooldownState, "Timeout", DriveTransition.NO_CHANGE)
                }
                else -> null
            }
        }
    }
}

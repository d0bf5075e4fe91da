/*
 * State functions for the two NoLo states of drive detection. Each maps an incoming item to a
 * StateTransition that names the next state, a reason text and a DriveTransition, or returns null
 * to stay in the current state. Only the moving function starts a drive. The driving function
 * never ends one itself; it hands over to the cooldown state with NO_CHANGE. Neither reads its
 * receiver, and each takes its log tag from the factory's class name.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.NoloCooldownKey
import app.sensing.NoloDrivingFactory
import app.sensing.NoloDrivingState
import app.sensing.NoloMovingFactory
import app.sensing.SensorLogger
import app.sensing.StateTransition
import app.sensing.StillActivityType
import app.sensing.isAutomotive
import app.sensing.isOnFoot
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AndroidAutoConnectedEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData

/**
 * NOLO_MOVING: driving activity or Android Auto starts the drive; the timeout of the movement
 * returns to still.
 */
class NoloMovingStateFunction(private val receiver: NoloMovingFactory) : (BaseData) -> StateTransition? {
    /**
     * The branches test distinct types, so their order doesn't change the result. Any other item,
     * including an activity that is not automotive, returns null and keeps the state.
     */
    override fun invoke(data: BaseData): StateTransition? {
        val tag = NoloMovingFactory::class.java.simpleName
        return when {
            data is ActivityRecognitionData && data.isAutomotive -> {
                SensorLogger.debug(tag, "Medium confidence driving activity received.", emptyMap(), null)
                StateTransition(NoloDrivingState, "Driving with Medium Confidence", DriveTransition.START_DRIVE)
            }
            data is AndroidAutoConnectedEvent -> {
                SensorLogger.debug(tag, "Android auto connected.", emptyMap(), null)
                StateTransition(NoloDrivingState, "Android Auto Connected", DriveTransition.START_DRIVE)
            }
            data is StateTimeoutData -> {
                SensorLogger.debug(tag, "State timeout received.", emptyMap(), null)
                // Timing out returns to still without a drive event.
                StateTransition(StillActivityType, "Timeout", DriveTransition.NO_CHANGE)
            }
            else -> null
        }
    }
}

/**
 * NOLO_DRIVING: walking or the driving timeout moves to the cooldown, which ends the drive unless
 * driving resumes.
 */
class NoloDrivingStateFunction(private val receiver: NoloDrivingFactory) : (BaseData) -> StateTransition? {
    override fun invoke(data: BaseData): StateTransition? {
        val tag = NoloDrivingFactory::class.java.simpleName
        return when {
            // Both exits lead to the cooldown state with NO_CHANGE, so the drive stays open here.
            // An activity that is not on foot, such as an automotive one, returns null and driving
            // goes on.
            data is ActivityRecognitionData && data.isOnFoot -> {
                SensorLogger.debug(tag, "On foot activity received.", emptyMap(), null)
                StateTransition(NoloCooldownKey, "On Foot", DriveTransition.NO_CHANGE)
            }
            data is StateTimeoutData -> {
                SensorLogger.debug(tag, "State timeout received.", emptyMap(), null)
                StateTransition(NoloCooldownKey, "Timeout", DriveTransition.NO_CHANGE)
            }
            else -> null
        }
    }
}

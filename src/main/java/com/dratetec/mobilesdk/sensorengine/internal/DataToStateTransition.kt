/*
 * Turns sensor data items into state transitions and returns null when an item should not change
 * state. Automotive activity recognition and an Android Auto connection both move to
 * NoloDrivingState with no change to upload scheduling, while a state timeout moves to
 * StillActivityType and ends the drive. Each match logs a debug line tagged with
 * SensorConfigHolder's simple name.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.NoloDrivingState
import app.sensing.SensorConfigHolder
import app.sensing.SensorLogger
import app.sensing.StateTransition
import app.sensing.StillActivityType
import app.sensing.isAutomotive
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AndroidAutoConnectedEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData

/**
 * Implementing Function1 lets an instance be passed wherever a (BaseData) -> StateTransition?
 * function is expected.
 */
class DataToStateTransition(private val receiver: SensorConfigHolder) : Function1<BaseData, StateTransition?> {

    override fun invoke(data: BaseData): StateTransition? {
        var stateTransition: StateTransition? = null

        when(data) {
            is ActivityRecognitionData -> {
                // Recognition results that are not automotive leave stateTransition null.
                if(data.isAutomotive) {
                    SensorLogger.debug(SensorConfigHolder::class.java.simpleName, "Medium confidence driving activity received.", emptyMap(), null)
                    stateTransition = StateTransition(
                            newState = NoloDrivingState,
                            transitionReason = "Driving with Medium Confidence",
                            uploaderSchedulerTrigger = DriveTransition.NO_CHANGE
                    )
                }
            }
            is AndroidAutoConnectedEvent -> {
                SensorLogger.debug(SensorConfigHolder::class.java.simpleName, "Android auto connected.", emptyMap(), null)
                stateTransition = StateTransition(
                    newState = NoloDrivingState,
                    transitionReason = "Android Auto Connected",
                    uploaderSchedulerTrigger = DriveTransition.NO_CHANGE
                )
            }
            is StateTimeoutData -> {
                SensorLogger.debug(SensorConfigHolder::class.java.simpleName, "State timeout received.", emptyMap(), null)
                // The timeout is the only case here that sends END_DRIVE to the uploader
                // scheduler.
                stateTransition = StateTransition(
                        newState = StillActivityType,
                        transitionReason = "Timeout",
                        uploaderSchedulerTrigger = DriveTransition.END_DRIVE
                )
            }
        }

        // Null for every other BaseData subtype.
        return stateTransition
    }

}

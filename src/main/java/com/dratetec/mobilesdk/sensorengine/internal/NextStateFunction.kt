/*
 * Maps each incoming sensor sample to an optional state transition, where null means the current
 * state is kept. There are two tables: one for the geofencing flow that leads to Ubi states, and
 * one for the still state that leads to Nolo states. Both are plain (BaseData) -> StateTransition?
 * function objects. Their branches are tested in order, so the order of checks decides the result.
 * In both tables a low battery blocks any transition, and only an Android Auto connection carries
 * START_DRIVE while every other transition uses NO_CHANGE.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.NoloDrivingState
import app.sensing.NoloMovingState
import app.sensing.NoloStillFactory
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

object GeofencingTransitions {
/**
 * Transition table for the geofencing flow. The first matching branch wins. A sample that matches
 * no branch yields null, and this includes a GeofenceData whose dataType is anything other than
 * "exit".
 */
class GeofencingStateFunction(private val recevier: SensorCheckerWrapper) :
    (BaseData) -> StateTransition? {
    override fun invoke(data: BaseData): StateTransition? {
        val tag = SensorCheckerWrapper::class.java.simpleName
        var stateTransition: StateTransition? = null
        // A battery level below 15% counts as low.
        if (data is Battery && data.batteryLevel < 0.15f && data !is GeofenceData) {
            // A low-battery sample that is not a GeofenceData only logs and leaves stateTransition
            // null. Because the checks form an else-if chain, it never reaches the later branches,
            // even if it is also one of their types.
            SensorLogger.debug(tag, "Battery is low. $data", emptyMap(), null)
        } else if (data is ActivityRecognitionData && data.isAutomotive) {
            SensorLogger.debug(tag, "Medium confidence driving activity received.", emptyMap(), null)
            stateTransition = StateTransition(UbiWarmupState, "Driving with Medium Confidence", DriveTransition.NO_CHANGE)
        } else if (data is AndroidAutoConnectedEvent) {
            SensorLogger.debug(tag, "Android auto connected.", emptyMap(), null)
            stateTransition =
                StateTransition(UbiDrivingTag, "Android Auto Connected", DriveTransition.START_DRIVE)
        } else if (data is GeofenceData && data.dataType == "exit") {
            // An exit at low battery goes to UbiRequestingState instead of warming up. The test is
            // strict, so a level of 0.14 requests and 0.15 warms up.
            if ((data as Battery).batteryLevel < 0.15f) {
                SensorLogger.debug(tag, "Geofence broken. Battery is low.", emptyMap(), null)
                stateTransition = StateTransition(UbiRequestingState, "Battery Is Low", DriveTransition.NO_CHANGE)
            } else {
                SensorLogger.debug(tag, "Geofence broken.", emptyMap(), null)
                stateTransition = StateTransition(UbiWarmupState, "Geofence Exit", DriveTransition.NO_CHANGE)
            }
        } else if (data is SignificantMotionData) {
            stateTransition = StateTransition(UbiMovingState, "Significant Motion Detected", DriveTransition.NO_CHANGE)
        }
        return stateTransition
    }
}
}

/**
 * Transition table for the still state, leading to Nolo states.
 */
internal class NextStateFunction(private val holder: NoloStillFactory) : (BaseData) -> StateTransition? {
    override fun invoke(
        baseData: BaseData
    ): StateTransition? {
        return when {
            // Low battery is checked first and keeps the state; other battery-carrying samples
            // (significant motion, Android Auto) go on to their own branches.
            baseData is Battery && baseData.batteryLevel < 0.15f -> {
                // Unlike the geofencing table, this check has no GeofenceData exclusion, so any
                // Battery sample under 0.15 ends here. For example, 0.10 gives null, while 0.15
                // falls through to the later branches.
                val message = "Battery is low. $baseData"
                SensorLogger.info(NoloStillFactory::class.java.simpleName, message, emptyMap(), null)
                null
            }
            baseData is ActivityRecognitionData -> {
                // A non-automotive activity yields null here; it does not fall through to the
                // later branches.
                if (baseData.isAutomotive) {
                    SensorLogger.info(
                        NoloStillFactory::class.java.simpleName,
                        "Medium confidence driving activity received.",
                        emptyMap(),
                        null
                    )
                    StateTransition(
                        NoloMovingState,
                        transitionReason = "Driving with Medium Confidence",
                        uploaderSchedulerTrigger = DriveTransition.NO_CHANGE
                    )
                } else null
            }
            baseData is AndroidAutoConnectedEvent -> {
                SensorLogger.info(
                    NoloStillFactory::class.java.simpleName,
                    "Android auto connected.",
                    emptyMap(),
                    null
                )
                // This is the only branch that sets START_DRIVE, and it goes straight to the
                // driving state without passing through the moving state.
                StateTransition(NoloDrivingState,
                    transitionReason = "Android Auto Connected",
                    uploaderSchedulerTrigger = DriveTransition.START_DRIVE

                )
            }
            baseData is SignificantMotionData -> {
                SensorLogger.info(
                    NoloStillFactory::class.java.simpleName,
                    "Significant motion detected",
                    emptyMap(),
                    null
                )
                StateTransition(
                    NoloMovingState,
                    transitionReason = "Significant Motion Detected",
                    uploaderSchedulerTrigger = DriveTransition.NO_CHANGE
                )
            }
            else -> null
        }
    }
}

/*
 * Holds the state a transition moves to, its reason text and the uploader scheduler trigger.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.DriveTransition
import transition.TransitionState

data class StateTransition(
    val newState: TransitionState,
    val transitionReason: String,
    val uploaderSchedulerTrigger: DriveTransition
)

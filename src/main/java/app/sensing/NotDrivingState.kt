/*
 * Holds the single shared state labelled "ONE_CMT_NOT_DRIVING".
 */
package app.sensing

import transition.TransitionState

object NotDrivingState : TransitionState("ONE_CMT_NOT_DRIVING")

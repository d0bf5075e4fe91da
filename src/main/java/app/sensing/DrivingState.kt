package app.sensing

import transition.TransitionState

/** The single ONE_CMT_DRIVING state. */
object DrivingState : TransitionState("ONE_CMT_DRIVING")

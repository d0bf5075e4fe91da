package app.sensing

import transition.TransitionState

/** Shared instance carrying the name "NOLO_DRIVING". */
object NoloDrivingState : TransitionState("NOLO_DRIVING")

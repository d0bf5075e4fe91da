package app.sensing

import transition.TransitionState

/** Shared instance; the NOLO_MOVING label is handed to the parent state. */
object NoloMovingState : TransitionState("NOLO_MOVING")

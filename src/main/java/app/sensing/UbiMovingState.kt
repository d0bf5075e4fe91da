package app.sensing

import transition.TransitionState

/** Shared state whose identity is the name passed to the base class. */
object UbiMovingState : TransitionState("UBI_MOVING")

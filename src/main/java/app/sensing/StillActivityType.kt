package app.sensing

import transition.TransitionState

/** Shared instance. The label passed to the superclass identifies this state. */
object StillActivityType : TransitionState("NOLO_STILL")

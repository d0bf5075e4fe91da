package app.sensing

import transition.TransitionState

/** The single shared instance of this state. */
object UbiRequestingState : TransitionState("UBI_REQUESTING")

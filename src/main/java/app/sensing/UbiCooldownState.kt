package app.sensing

import transition.TransitionState

/** The single shared instance of this state. */
object UbiCooldownState : TransitionState("UBI_COOLDOWN")

package app.sensing

import transition.TransitionState

/** The single NOLO_COOLDOWN state. */
object NoloCooldownKey : TransitionState("NOLO_COOLDOWN")

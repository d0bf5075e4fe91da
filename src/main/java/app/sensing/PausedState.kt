package app.sensing

import transition.TransitionState

/** Shared singleton; the label "PAUSED" is passed to the TransitionState base. */
object PausedState : TransitionState("PAUSED")

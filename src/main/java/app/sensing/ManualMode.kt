package app.sensing

import transition.TransitionState

/** Shared singleton; the label "MANUAL" is passed to the TransitionState base. */
object ManualMode : TransitionState("MANUAL")

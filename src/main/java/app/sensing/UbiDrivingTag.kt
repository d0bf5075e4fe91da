package app.sensing

import transition.TransitionState

/** Single shared state labelled UBI_DRIVING. */
object UbiDrivingTag : TransitionState("UBI_DRIVING")

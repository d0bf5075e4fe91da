package app.sensing

import transition.TransitionState

/** Shared instance; the UBI_WARMUP label is handed to the parent state. */
object UbiWarmupState : TransitionState("UBI_WARMUP")

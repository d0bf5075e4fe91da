package app.sensing

/** Processor configuration: whether the state may move to idle. */
data class IdleTransitionConfig(val canTransitionIdle: Boolean) : FilterState()

package app.sensing

/**
 * What a state is built from: the transition that leads into it, the mode it runs under and the
 * latest request from the crash model (Pablo) for location and sensor rates. Two instances are equal
 * when all three match, so an unchanged input builds no new state.
 */
data class StateConfigParams(
    val request: StateTransition,
    val modeConfig: ConfiguredMode,
    val locationSettings: SourceUpdate,
)

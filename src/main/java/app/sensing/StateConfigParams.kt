package app.sensing

/**
 * What a detection state is built from: the transition that entered it, the mode it runs in and
 * the latest request of the Pablo engine.
 */
data class StateConfigParams(
    val transition: StateTransition,
    val modeConfig: ConfiguredMode,
    val pabloRequest: PabloRequest,
)

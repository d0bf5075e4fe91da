package app.sensing

/** Builds the ConfiguredState of the state a StateConfigParams leads into. */
interface PnMapper {
    fun createState(params: StateConfigParams): ConfiguredState
}

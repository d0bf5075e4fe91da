package app.sensing

/** Builds the ConfiguredState of the state a StateConfigParams enters. */
interface PnMapper {
    fun map(params: StateConfigParams): ConfiguredState
}

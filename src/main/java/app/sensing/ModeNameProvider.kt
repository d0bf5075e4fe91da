package app.sensing

internal class ModeNameProvider constructor(
    private val recordingManager: ConfiguredStateManager,
) : ModeNameSource {
    /**
     * Returns an empty string when there is no current state, config, mode or mode name.
     */
    override fun label(): String = recordingManager.configuredState?.stateConfigParams?.modeConfig?.name ?: ""
}

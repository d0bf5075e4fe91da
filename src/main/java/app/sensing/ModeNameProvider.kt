package app.sensing

internal class ModeNameProvider constructor(
    private val recordingManager: RecordingManager,
) : Named3 {
    /**
     * Returns an empty string when there is no current state, config, mode or mode name.
     */
    override val modeName: String get() = recordingManager.currentState?.stateConfigParams?.configuredMode?.name ?: ""
}

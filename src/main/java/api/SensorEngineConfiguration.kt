package api

/**
 * How the engine runs: [baseUrl] is the backend its uploads go to, [recordingMode] who runs the
 * drive detection.
 */
data class SensorEngineConfiguration(
    val baseUrl: String,
    val recordingMode: RecordingMode = RecordingMode.Standard,
)

/** Standard: the engine detects drives itself. Partner: a partner drives it, optionally with the engine's state machine. */
sealed class RecordingMode {
    object Standard : RecordingMode()

    data class Partner(val runStateMachine: Boolean) : RecordingMode()
}

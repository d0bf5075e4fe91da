package api

/**
 * How the engine runs: [baseUrl] is the backend its uploads go to, [recordingMode] who runs the
 * drive detection.
 */
data class SensorEngineConfiguration(
    val baseUrl: String,
    val recordingMode: RecordingMode = RecordingMode.RecordingModeDual,
)

/**
 * Dual: the engine detects drives and records on its own. OneCmt: the OneCmt SDK drives the
 * recording, and the engine's state machine runs only when [RecordingModeOneCmt.startStateMachine].
 */
sealed class RecordingMode {
    object RecordingModeDual : RecordingMode()

    data class RecordingModeOneCmt(val startStateMachine: Boolean) : RecordingMode()
}

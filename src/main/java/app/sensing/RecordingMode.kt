package app.sensing

/** Where the engine's sensor data comes from: the device, a recording played back, or the device while recording it. */
enum class RecordingMode {
    NONE,
    PLAYBACK,
    RECORD,
}

package app.sensing

/**
 * One request from the crash model (Pablo) for the recording: whether the default location settings
 * do, or it needs its own, and whether it needs the motion sensors at the high rate.
 */
data class SourceUpdate(
    val useDefaults: Boolean = true,
    val isHighRate: Boolean = false,
)

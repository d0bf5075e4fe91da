package app.sensing

import java.util.concurrent.TimeUnit

/**
 * Processor configuration of the state timeout: once [timeoutMinutes] pass with no data, the state
 * gets a StateTimeoutData. The flags tell the state's kind (driving, moving, stop timeout) and
 * [minimumSpeed] is the speed in m/s below which a stop counts.
 */
data class StateTimeoutConfig(
    val minimumSpeed: Float = 0f,
    val isDriving: Boolean = false,
    val isInMovement: Boolean = false,
    val isStopTimeoutEnabled: Boolean = false,
    val timeoutMinutes: Long = 60L,
) : FilterState() {

    /** The timeout in seconds, e.g. 60 minutes give 3600. */
    val timeoutSeconds: Long
        get() = TimeUnit.MINUTES.toSeconds(timeoutMinutes)
}

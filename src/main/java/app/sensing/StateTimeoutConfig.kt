package app.sensing

import java.util.concurrent.TimeUnit

/**
 * Processor configuration of a state that ends after [timeoutMinutes]. [stopSpeedThreshold] is the
 * speed under which the stop timeout runs when [isStopTimeoutEnabled].
 */
data class StateTimeoutConfig(
    val stopSpeedThreshold: Float = 0f,
    val isDriving: Boolean = false,
    val isInMovement: Boolean = false,
    val isStopTimeoutEnabled: Boolean = false,
    val timeoutMinutes: Long = 60L,
) : FilterState() {
    val timeoutSeconds: Long
        get() = TimeUnit.MINUTES.toSeconds(timeoutMinutes)
}

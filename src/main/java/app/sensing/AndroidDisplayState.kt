package app.sensing

/**
 * Data class, so states with equal fields compare equal.
 */
data class AndroidDisplayState(
    override val displayState: Int,
    override val userPresent: Boolean?,
) : DisplayState

package app.sensing

/**
 * Data class, so states with equal fields compare equal. [state] is the display's
 * Display.STATE_* value, [userPresent] null until the user unlocked or the screen went off.
 */
data class AndroidDisplayState(
    val state: Int,
    val userPresent: Boolean?,
) : StatusProbe {
    override fun isEnabled(): Boolean? = userPresent

    override fun getStatusCode(): Int = state
}

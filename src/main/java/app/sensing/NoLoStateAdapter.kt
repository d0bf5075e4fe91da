/*
 * Maps the privacy state to an integer for the callback.
 */
package app.sensing

class NoLoStateAdapter(private val noLoManager: StateSource) : PrivacyLinkCallback {
    override fun currentState(): Int {
        val privacyState = noLoManager.getState()
        val isSensorEnabled = privacyState.available
        val isConfigEnabled = privacyState.sensorConfigEnabled
        // Available and enabled gives 1, available only gives 0, and unavailable gives -1 whatever
        // the config.
        return if (isSensorEnabled && isConfigEnabled) 1 else if (isSensorEnabled) 0 else -1
    }
}

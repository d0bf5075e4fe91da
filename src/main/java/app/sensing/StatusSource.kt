package app.sensing

/**
 * The battery as the engine sees it: [isEnabled] while charging, [signalStrength] the charge
 * level from 0 to 1. Each implementation reads both afresh.
 */
interface StatusSource {
    val isEnabled: Boolean
    val signalStrength: Float
}

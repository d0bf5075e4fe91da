package app.sensing

import engineconfig.HardBrakeConfig

/**
 * Holds the hard-brake configuration ServiceFactory3's case 3 hands it, and declares no other state.
 */
class HardBrakeWrapper(
    val hardBrakeConfig: HardBrakeConfig,
)

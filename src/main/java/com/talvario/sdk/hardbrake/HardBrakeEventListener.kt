package com.talvario.sdk.hardbrake

/**
 * Told of each hard brake while the engine records.
 */
interface HardBrakeEventListener {
    fun onHardBrake(event: HardBrakeEvent)
}

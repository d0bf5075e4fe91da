package com.talvario.sdk.hardbrake

import android.content.Context

/**
 * Reports the hard brakes the sensor engine detects to one listener at a time.
 */
abstract class HardBrakeDetector {
    /** Sets the listener; null stops reporting. */
    abstract fun setListener(listener: HardBrakeEventListener?)

    companion object {
        @Volatile
        private var instance: HardBrakeDetector? = null

        /** Registered by the SDK's graph once the sensor engine is built. */
        @JvmStatic
        fun register(detector: HardBrakeDetector) {
            instance = detector
        }

        /** The detector of the SDK's sensor engine. */
        @JvmStatic
        fun get(@Suppress("UNUSED_PARAMETER") context: Context): HardBrakeDetector =
            instance ?: throw IllegalStateException("Hard brake detection needs the SDK's sensor engine, which is not built")
    }
}

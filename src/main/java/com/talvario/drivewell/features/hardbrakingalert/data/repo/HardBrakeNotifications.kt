/*
 * Entry point for hard-brake notifications. Each call to get builds a new implementation that
 * links the detector for the application context to the shared notifier.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.repo

import android.content.Context
import com.talvario.sdk.hardbrake.HardBrakeDetector

interface HardBrakeNotifications {

    fun runIn()

    companion object {
        @JvmStatic
        fun get(context: Context): HardBrakeNotifications {
            return HardBrakeNotificationsImpl(
                HardBrakeDetector.get(context.applicationContext),
                HardBrakeNotifier.get(context)
            )
        }
    }
}

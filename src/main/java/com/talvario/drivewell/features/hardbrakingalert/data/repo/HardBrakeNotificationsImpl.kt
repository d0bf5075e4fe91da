/*
 * Connects detection to notification: runIn registers the notifier as the detector's listener, so
 * detected hard-brake events go to it.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.repo

import com.talvario.sdk.hardbrake.HardBrakeDetector

class HardBrakeNotificationsImpl(
    private val hardBrakeDetector: HardBrakeDetector,
    private val notifier: HardBrakeNotifier
) : HardBrakeNotifications {
    override fun runIn() {
        hardBrakeDetector.setListener(notifier)
    }

}

package com.talvario.drivewell.features.hardbrakingalert.ui

/**
 * Plays the hard-braking audio alert.
 */
interface AudioAlertManager {
    /**
     * Plays the alert once; [onComplete] gets true when it played to its end, false when it could
     * not be played.
     */
    fun playAudioAlert(onComplete: (Boolean) -> Unit)

    fun stopAudioAlert()

    /**
     * Tells where the alert will be heard: "bluetooth", "wired", or "speaker".
     */
    fun getDevicePlaybackLabel(onLabel: (String) -> Unit)
}

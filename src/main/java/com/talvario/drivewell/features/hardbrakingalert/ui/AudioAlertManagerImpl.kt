/*
 * Each playAudioAlert call builds a new MediaPlayer over the default notification sound and keeps
 * it in mediaPlayer until playback ends, fails or is stopped. release() is the one teardown path,
 * used on completion, on error, on a thrown failure, on stop, and before the next play, so at most
 * one player is held. The device label is computed separately from the attached output devices.
 */
package com.talvario.drivewell.features.hardbrakingalert.ui

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import com.talvario.sdk.CLog

/**
 * Plays the device's notification sound as the alert, on the notification stream, so it is heard
 * over music and navigation.
 */
class AudioAlertManagerImpl(private val context: Context) : AudioAlertManager {

    /**
     * The player in use, or null when nothing is playing.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun playAudioAlert(onComplete: (Boolean) -> Unit) {
        // Without a default notification sound, the call reports false before any player is
        // created.
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (uri == null) {
            onComplete(false)
            return
        }
        try {
            // A new alert first releases any earlier player, which cuts off an alert that is still
            // sounding.
            release()
            val player = MediaPlayer()
            mediaPlayer = player
            // Audio attributes have to be set before prepare() for the usage and content type to
            // take effect.
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            player.setDataSource(context, uri)
            player.setOnCompletionListener {
                release()
                onComplete(true)
            }
            player.setOnErrorListener { _, _, _ ->
                release()
                onComplete(false)
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener, which would report true after false.
                true
            }
            // prepare() is synchronous and blocks the calling thread while the sound loads.
            player.prepare()
            player.start()
        } catch (e: Exception) {
            CLog.e(TAG, "Unable to play the audio alert", e)
            release()
            onComplete(false)
        }
    }

    override fun stopAudioAlert() {
        mediaPlayer?.let {
            if (it.isPlaying) it.stop()
        }
        release()
    }

    override fun getDevicePlaybackLabel(onLabel: (String) -> Unit) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val types = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).map { it.type }
        // Bluetooth wins over wired. A device with both an A2DP output and a wired headset gets
        // "bluetooth", and only when neither kind is attached is the label "speaker".
        val label = when {
            types.any { it == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || it == AudioDeviceInfo.TYPE_BLUETOOTH_SCO } -> "bluetooth"
            types.any { it == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || it == AudioDeviceInfo.TYPE_WIRED_HEADSET } -> "wired"
            else -> "speaker"
        }
        onLabel(label)
    }

    private fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    companion object {
        private const val TAG = "AudioAlertManagerImpl"
    }
}

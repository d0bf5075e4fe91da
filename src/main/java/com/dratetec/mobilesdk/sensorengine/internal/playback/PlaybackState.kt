package com.dratetec.mobilesdk.sensorengine.internal.playback

/** Whether a recording is being replayed. */
sealed class PlaybackState {
    object Stopped : PlaybackState()

    object Playing : PlaybackState()
}

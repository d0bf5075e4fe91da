package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import serialization.FieldKey

/** The audio route, volume and mode of the phone at one instant. */
data class AudioTuple(
    @field:FieldKey("route") val route: AudioRoute,
    @field:FieldKey("output_volume") val outputVolume: Float,
    @field:FieldKey("music_playing") val musicPlaying: Boolean,
    @field:FieldKey("mode") val mode: AudioMode,
    @field:FieldKey("time_unix_epoch") val timestamp: Long,
) : Tuple() {
    enum class AudioRoute { HEADPHONES, SPEAKERPHONE, BLUETOOTHA_2DP, BLUETOOTH_HEADSET, DEFAULT }

    enum class AudioMode { NORMAL, RINGTONE, IN_CALL, IN_COMMUNICATION, CALL_SCREENING, UNKNOWN }
}

/*
 * One snapshot of the audio state for the tick file. Gson writes the two enums by their constant
 * names, so route and mode reach the file as strings such as SPEAKERPHONE.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName

/** The audio route, volume and mode of the phone at one instant. */
data class AudioTuple(
    @field:SerializedName("route") val route: AudioRoute,
    @field:SerializedName("output_volume") val outputVolume: Float,
    @field:SerializedName("music_playing") val musicPlaying: Boolean,
    @field:SerializedName("mode") val mode: AudioMode,
    @field:SerializedName("time_unix_epoch") val timestamp: Long,
) : Tuple() {
    /**
     * No constant has its own serialized name, so renaming one changes the string written to the
     * file.
     */
    enum class AudioRoute { HEADPHONES, SPEAKERPHONE, BLUETOOTHA_2DP, BLUETOOTH_HEADSET, DEFAULT }

    /**
     * The same rule holds here: the constant's name is the value of the mode field.
     */
    enum class AudioMode { NORMAL, RINGTONE, IN_CALL, IN_COMMUNICATION, CALL_SCREENING, UNKNOWN }
}

/*
 * Converts each OS audio snapshot passed to emit into an AudioTuple and hands it to the downstream
 * collector within the same call, so tuples keep the order of snapshots. Route and mode are chosen
 * by first-match when branches, and the timestamp is read from the source's time provider.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.media.AudioManager
import app.sensing.AudioStateFlowSource
import app.sensing.OsAudioState
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.AudioTuple
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps an [OsAudioState] snapshot from the audio source to an [AudioTuple] and forwards it
 * downstream.
 *
 * Route priority: headphones > speakerphone > A2DP Bluetooth > Bluetooth headset > DEFAULT.
 */
internal class AudioStateMapper(
    private val downstream: FlowCollector<AudioTuple>,
    private val source: AudioStateFlowSource,
) : FlowCollector<OsAudioState> {
    override suspend fun emit(value: OsAudioState) {
        // The first true flag wins, so a snapshot with both headphonesConnected and
        // bluetoothA2dpOn set maps to HEADPHONES.
        val route = when {
            value.headphonesConnected -> AudioTuple.AudioRoute.HEADPHONES
            value.speakerphoneOn -> AudioTuple.AudioRoute.SPEAKERPHONE
            value.bluetoothA2dpOn -> AudioTuple.AudioRoute.BLUETOOTHA_2DP
            value.bluetoothHeadsetConnected -> AudioTuple.AudioRoute.BLUETOOTH_HEADSET
            else -> AudioTuple.AudioRoute.DEFAULT
        }

        val outputVolume = value.outputVolume
        val musicPlaying = value.musicPlaying

        val mode =
            when (value.audioMode) {
                AudioManager.MODE_NORMAL -> AudioTuple.AudioMode.NORMAL
                AudioManager.MODE_RINGTONE -> AudioTuple.AudioMode.RINGTONE
                AudioManager.MODE_IN_CALL -> AudioTuple.AudioMode.IN_CALL
                AudioManager.MODE_IN_COMMUNICATION -> AudioTuple.AudioMode.IN_COMMUNICATION
                AudioManager.MODE_CALL_SCREENING -> AudioTuple.AudioMode.CALL_SCREENING
                else -> AudioTuple.AudioMode.UNKNOWN
            }

        // Read at mapping time from the source's time provider.
        val timestamp = source.timeProvider.count

        // Volume is converted to Float here, and this call returns only after downstream's emit
        // returns.
        downstream.emit(
            AudioTuple(route, outputVolume.toFloat(), musicPlaying, mode, timestamp),
        )
    }
}

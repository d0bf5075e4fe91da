/*
 * Polls the device's audio routing and emits one OsAudioState snapshot per round, combining
 * AudioManager readings with the Bluetooth headset profile state. The flow is cold and loops until
 * its collector is cancelled, pausing interval milliseconds between snapshots.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.media.AudioManager
import app.sensing.BuildMaster
import app.sensing.InfractionFlowSource
import app.sensing.OsAudioState
import app.sensing.StringPredicate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class AndroidAudioStateWrapper(
    private val audioManager: AudioManager,
    private val bluetoothAdapter: BluetoothAdapter?,
    private val permissionChecker: StringPredicate,
    private val buildMaster: BuildMaster,
)  : InfractionFlowSource {

    override fun observeInfractions(interval: Long): Flow<OsAudioState> = flow {
        while(true) {

            val headsetState: Int

            if(bluetoothAdapter != null){

                // The BLUETOOTH_CONNECT runtime permission exists only from Android 12 (S), so on
                // older versions the profile is always queried.
                val bluetoothConnectAllowed = if (buildMaster.isAtLeastS) {
                    permissionChecker.test("android.permission.BLUETOOTH_CONNECT")
                } else {
                    true
                }

                headsetState = when {
                    bluetoothConnectAllowed ->bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                    else -> 0
                }
            } else {
                headsetState = 0
            }

            // Any profile state other than 0 (STATE_DISCONNECTED), such as connecting or
            // connected, counts as a headset. Volume comes from the music stream while music
            // plays, and otherwise from the voice-call stream.
            emit(OsAudioState(
                audioManager.isWiredHeadsetOn,
                audioManager.isSpeakerphoneOn,
                audioManager.isBluetoothA2dpOn,
                headsetState != 0,
                audioManager.isMusicActive,
                audioManager.getStreamVolume(if (audioManager.isMusicActive) AudioManager.STREAM_MUSIC else AudioManager.STREAM_VOICE_CALL),
                audioManager.mode
            ))

            delay(interval)
        }
    }

}

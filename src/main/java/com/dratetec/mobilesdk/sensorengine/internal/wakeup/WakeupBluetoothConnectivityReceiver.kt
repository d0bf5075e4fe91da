/*
 * Reacts to connection-state broadcasts from the A2DP and headset Bluetooth profiles. Every such
 * broadcast is logged with its state, and only a change into the connected state reports a
 * Bluetooth wakeup to the flow holder. Any other action is logged as a warning.
 */
package com.dratetec.mobilesdk.sensorengine.internal.wakeup

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dratetec.mobilesdk.sensorengine.internal.WakeSource
import app.sensing.SensorLogger
import injection.Preconditions

class WakeupBluetoothConnectivityReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when(intent?.action){
            BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED,
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                // The !! holds because a null intent gives a null action, which falls to the else
                // branch. The value -1 marks a missing state extra and never equals
                // STATE_CONNECTED.
                val state = intent!!.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                val message = "WakeupBluetoothConnectivityReceiver receive intent ${intent.action} with state $state"
                SensorLogger.debug("WakeupBluetoothConnectivityReceiver", message, emptyMap(), null)
                if(state == BluetoothProfile.STATE_CONNECTED) {
                    SensorLogger.debug("WakeupBluetoothConnectivityReceiver", "WakeupBluetoothConnectivityReceiver bluetooth connected", emptyMap(), null)
                    Preconditions.sensorEngineComponent.flowHolder.get().onWakeup(WakeSource.BLUETOOTH_CONNECT)
                }
            }
            else -> SensorLogger.warning("WakeupBluetoothConnectivityReceiver", "WakeupBluetoothConnectivityReceiver receives unexpected intent", emptyMap(), null)
        }
    }
}

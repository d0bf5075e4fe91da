package app.sensing

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.IntentFilter
import com.dratetec.mobilesdk.sensorengine.internal.wakeup.WakeupBluetoothConnectivityReceiver
import kotlinx.coroutines.awaitCancellation

/**
 * While the engine is enabled, listens for Bluetooth audio devices connecting (A2DP and headset
 * profiles), which wake the engine through [WakeupBluetoothConnectivityReceiver]. The receiver is
 * registered here only (not in the manifest), so each connect wakes the engine once.
 */
class WakeupBluetoothConnectivityManager(private val context: Context) : SuspendTask {
    override suspend fun awaitReady() {
        val receiver = WakeupBluetoothConnectivityReceiver()
        val filter = IntentFilter().apply {
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        }
        context.registerReceiver(receiver, filter)
        try {
            awaitCancellation()
        } finally {
            context.unregisterReceiver(receiver)
        }
    }
}

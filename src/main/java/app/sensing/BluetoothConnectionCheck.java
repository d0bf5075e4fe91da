/*
 * Reports whether the Bluetooth adapter is on and has a connected headset or A2DP device.
 */
package app.sensing;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;

public final class BluetoothConnectionCheck implements ConnectionCheck {

    public final BluetoothAdapter adapter;

    public BluetoothConnectionCheck(BluetoothAdapter bluetoothAdapter) {
        this.adapter = bluetoothAdapter;
    }

    @Override
    @SuppressLint("MissingPermission")
    public final boolean isConnected() {
        BluetoothAdapter bluetoothAdapter = this.adapter;
        // Profiles 1 and 2 are HEADSET and A2DP, and state 2 is STATE_CONNECTED. A null adapter
        // counts as not connected, and either profile being connected is enough.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled() && (bluetoothAdapter.getProfileConnectionState(1) == 2 || bluetoothAdapter.getProfileConnectionState(2) == 2);
    }
}

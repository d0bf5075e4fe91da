/*
 * Wraps one platform device reported by a scan and exposes only its address, read from the device
 * on each call.
 */
package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * A Bluetooth device a scan found.
 */
public class CmtBluetoothDevice {
    private final BluetoothDevice device;

    public CmtBluetoothDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getAddress() {
        return device.getAddress();
    }
}

/*
 * Wraps the platform adapter's LE scan so callers use their own callback type. Each callback is
 * mapped to the platform callback it created, so the same caller object can stop its scan later.
 */
package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone's Bluetooth adapter, as far as tag scanning uses it.
 */
public class CmtBluetoothAdapter {

    /**
     * Told of each advertisement a LE scan receives.
     */
    public interface LeScanCallback {
        void onLeScan(CmtBluetoothDevice device, int rssi, byte[] scanRecord);
    }

    private final BluetoothAdapter adapter;
    /**
     * stopLeScan must hand the platform the exact callback object that startLeScan created, so
     * that object is kept here.
     */
    private final Map<LeScanCallback, BluetoothAdapter.LeScanCallback> callbacks = new HashMap<>();

    public CmtBluetoothAdapter(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public synchronized boolean startLeScan(final LeScanCallback callback) {
        // Each advertisement gets a new CmtBluetoothDevice wrapper around the platform device.
        BluetoothAdapter.LeScanCallback platformCallback =
                (device, rssi, scanRecord) -> callback.onLeScan(new CmtBluetoothDevice(device), rssi, scanRecord);
        callbacks.put(callback, platformCallback);
        return adapter.startLeScan(platformCallback);
    }

    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public synchronized void stopLeScan(LeScanCallback callback) {
        // Returns null for a callback that was never started or is already stopped, and then
        // nothing is stopped.
        BluetoothAdapter.LeScanCallback platformCallback = callbacks.remove(callback);
        if (platformCallback != null) {
            adapter.stopLeScan(platformCallback);
        }
    }
}

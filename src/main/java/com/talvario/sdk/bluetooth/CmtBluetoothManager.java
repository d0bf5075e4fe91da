package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

/**
 * The phone's Bluetooth service.
 */
public class CmtBluetoothManager {
    private final BluetoothManager manager;

    public CmtBluetoothManager(BluetoothManager manager) {
        this.manager = manager;
    }

    /** The adapter, or null on a phone without one. */
    public CmtBluetoothAdapter getAdapter() {
        BluetoothAdapter adapter = manager.getAdapter();
        return adapter == null ? null : new CmtBluetoothAdapter(adapter);
    }
}

package com.talvario.sdk.bluetooth;

/**
 * Which Bluetooth the SDK talks to: the phone's own.
 */
public enum CmtBluetoothType {
    REAL
}

/*
 * Gathers, behind one interface, what the tag code needs from the phone: Bluetooth adapters and
 * managers, scan and permission checks, beacon-to-maker mapping and the tag singletons.
 * TagConnectionManager receives it as tagEnv.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothManager;
import com.talvario.sdk.btpersistentscan.BtPersistentScanState;
import com.talvario.sdk.companion.CompanionDeviceState;

/**
 * What the tag parts need from the phone: Bluetooth, its permissions and the tag helpers.
 */
public interface TagEnv {
    boolean canBtScan();

    BluetoothAdapter getBluetoothAdapter();

    BluetoothManager getBluetoothManager();

    BtPersistentScanState getBtPersistentScanState();

    CmtBluetoothAdapter getCmtBluetoothAdapter();

    CmtBluetoothManager getCmtBluetoothManager();

    CompanionDeviceState getCompanionDeviceState();

    /**
     * Maps between a beacon UUID and a maker id, the same short id TagDb stores per tag.
     */
    short getCompanyIdFromBeacon(byte[] uuid);

    byte[] getCompanyUuid(short companyId);

    StillnessDetector getStillnessDetector();

    SvrTagHandler getSvrTagHandler();

    TagController getTagController();

    boolean hasBluetoothPermission();

    boolean hasBluetoothPermissions();

    boolean isServiceBeaconEnabled();
}

package com.talvario.sdk

import android.os.Build

/**
 * Whether tags can be reached through the system's persistent Bluetooth scan (Android 8 and
 * later): Bluetooth LE there and the permissions given.
 */
class BtScan8ConnectionUtility(private val tagEnv: TagEnv) {
    fun canUsePersistentScan(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && tagEnv.getCmtBluetoothAdapter() != null && tagEnv.hasBluetoothPermissions()
}

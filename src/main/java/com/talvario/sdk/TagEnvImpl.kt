/*
 * Answers the tag layer's environment questions (Bluetooth scan ability and permissions, adapters
 * and managers, beacon company ids, and helper objects) by handing each call to TagUtils,
 * CmtBluetoothProvider, ContextCompat or a static get on the relevant class, always with the one
 * Context it holds. It caches nothing itself, so each call goes back to those sources and reflects
 * whatever they report at that moment.
 */
package com.talvario.sdk

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter
import com.talvario.sdk.bluetooth.CmtBluetoothManager
import com.talvario.sdk.bluetooth.CmtBluetoothProvider
import com.talvario.sdk.btpersistentscan.BtPersistentScanState
import com.talvario.sdk.companion.CompanionDeviceState
import com.talvario.sdk.util.TagUtils

class TagEnvImpl(private val context: Context) : TagEnv {

    /**
     * When a companion device is active or persistent scanning is enabled, only the Bluetooth
     * connect permission decides the answer. Otherwise the general scan check in TagUtils decides.
     */
    override fun canBtScan(): Boolean {
        return if (companionDeviceState.isCompanionDeviceActive || btPersistentScanState.isBtPersistentScanEnabled) {
            CmtBluetoothProvider.hasBluetoothConnectPermission(context)
        } else {
            TagUtils.canBtScan(context)
        }
    }

    override fun getBluetoothAdapter(): BluetoothAdapter? {
        return TagUtils.getAdapter(context)
    }

    override fun getBluetoothManager(): BluetoothManager? {
        return TagUtils.getManager(context)
    }

    override fun getBtPersistentScanState(): BtPersistentScanState {
        return BtPersistentScanState.get()
    }

    override fun getCmtBluetoothAdapter(): CmtBluetoothAdapter? {
        return TagUtils.getCmtBluetoothAdapter(context)
    }

    override fun getCmtBluetoothManager(): CmtBluetoothManager? {
        return TagUtils.getCmtBluetoothManager(context)
    }

    override fun getCompanionDeviceState(): CompanionDeviceState {
        return CompanionDeviceState.get(context)
    }

    /**
     * Both directions of the beacon UUID to company id mapping are done in TagUtils, and this
     * class adds no checks of its own.
     */
    override fun getCompanyIdFromBeacon(uuid: ByteArray): Short {
        return TagUtils.getCompanyIdFromBeacon(uuid)
    }

    override fun getCompanyUuid(companyId: Short): ByteArray {
        return TagUtils.getCompanyUuid(companyId)
    }

    override fun getStillnessDetector(): StillnessDetector {
        return StillnessDetector.get(context)
    }

    override fun getSvrTagHandler(): SvrTagHandler {
        return SvrTagHandler.get(context)
    }

    override fun getTagController(): TagController {
        return TagController.get(context)
    }

    override fun hasBluetoothPermission(): Boolean {
        // Before Android 12 (API level S), BLUETOOTH_ADMIN governs scanning. From S on, both the
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions must be granted, so if either
        // one is missing the result is false.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_ADMIN
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Unlike hasBluetoothPermission above, this leaves the whole decision to TagUtils.
     */
    override fun hasBluetoothPermissions(): Boolean {
        return TagUtils.hasTagBluetoothPermissions(context)
    }

    override fun isServiceBeaconEnabled(): Boolean {
        return TagUtils.isServiceBeaconEnabled(context)
    }
}

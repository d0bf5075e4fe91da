/*
 * Wraps the system CompanionDeviceManager and keeps the associated MAC addresses in the
 * repository, which is what getAssociatedDevices and observation read. A result from the
 * association dialog is reduced to an address, stored, and then watched for presence.
 * Disassociating stops the watch, removes the system association and then drops the address from
 * the repository. Presence is watched or unwatched only from Android 12 (S) on; on older versions
 * these calls just update the repository.
 */
package com.talvario.sdk.companion

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.talvario.sdk.CLog
import com.talvario.sdk.companion.repository.AssociatedDevicesRepository

/**
 * Associations through CompanionDeviceManager, remembered in [AssociatedDevicesRepository].
 */
class CompanionDeviceUtilityImpl(context: Context) : CompanionDeviceUtility {
    /**
     * The !! throws while the object is built if the system returns no companion device service.
     */
    private val deviceManager: CompanionDeviceManager = context.getSystemService(CompanionDeviceManager::class.java)!!
    private val repository = AssociatedDevicesRepository.get(context)

    override fun getAssociationRequest(): AssociationRequest =
        AssociationRequest.Builder()
            .addDeviceFilter(BluetoothLeDeviceFilter.Builder().build())
            .setSingleDevice(false)
            .build()

    override fun getAssociatedDevices(): Set<String> = repository.getAssociatedDevices()

    override fun onDeviceAssociated(intent: Intent) {
        // The extra is either a BluetoothDevice or a ScanResult, depending on what was matched;
        // both yield an address, and any other value gives null.
        @Suppress("DEPRECATION")
        val address = when (val device = intent.getParcelableExtra<android.os.Parcelable>(CompanionDeviceManager.EXTRA_DEVICE)) {
            is BluetoothDevice -> device.address
            is ScanResult -> device.device.address
            else -> null
        }
        if (address == null) {
            CLog.w(TAG, "association result without a device")
            return
        }
        onDeviceAssociated(address)
    }

    override fun onDeviceAssociated(macAddress: String) {
        repository.addAssociatedDevice(macAddress)
        observe(macAddress)
    }

    @Suppress("DEPRECATION")
    override fun disassociateDevice(macAddress: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            deviceManager.stopObservingDevicePresence(macAddress)
        }
        deviceManager.disassociate(macAddress)
        repository.removeAssociatedDevice(macAddress)
    }

    @Suppress("DEPRECATION")
    override fun disassociateAllDevices() {
        // Walks the system's association list rather than the repository, so a system association
        // missing from the repository is removed too; each address goes through
        // disassociateDevice.
        deviceManager.associations.forEach { disassociateDevice(it) }
    }

    override fun observeAssociatedDevices() {
        repository.getAssociatedDevices().forEach { observe(it) }
    }

    override fun stopObservingDevices() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Only addresses held in the repository are unwatched.
            repository.getAssociatedDevices().forEach { deviceManager.stopObservingDevicePresence(it) }
        }
    }

    private fun observe(macAddress: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            deviceManager.startObservingDevicePresence(macAddress)
        }
    }

    companion object {
        private const val TAG = "CompanionDevice"
    }
}

/*
 * Keeps the set of companion device addresses in SharedPreferences under one key and checks it
 * against the CompanionDeviceManager associations whenever it is read. Every read goes through
 * readStoredDevices, and add and remove each read the current set, build a new one and write it
 * back with apply. getAssociatedDevices first removes stored addresses that the manager no longer
 * lists, then reads the set again.
 */
package com.talvario.sdk.companion.repository

import android.companion.CompanionDeviceManager
import android.content.SharedPreferences
import com.talvario.sdk.CLog

internal class AssociatedDevicesRepositoryImpl(
    private val sharedPrefs: SharedPreferences,
    private val companionDeviceManager: CompanionDeviceManager
) : AssociatedDevicesRepository {

    companion object {
        private const val STORAGE_KEY_ASSOCIATED_DEVICES = "associated_companion_devices"
    }

    /**
     * A missing key, or a null result from the preferences, yields an empty set.
     */
    private fun readStoredDevices(): Set<String> {
        return sharedPrefs.getStringSet(STORAGE_KEY_ASSOCIATED_DEVICES, emptySet()) ?: emptySet()
    }

    override fun getAssociatedDevices(): Set<String> {
        val storedDevices = readStoredDevices()
        val deviceManagerDevices = companionDeviceManager.associations

        // Sanity check to verify that the device MAC addresses stored locally are valid
        // and associated by the Companion Device Manager. If the devices are not managed
        // by the Companion Device Manager, remove them from the repository.
        storedDevices.forEach { deviceAddress ->
            if (!deviceManagerDevices.contains(deviceAddress)) {
                CLog.w(
                    "AssociatedDevicesRepo",
                    "Repository contains device not associated via Companion Device Manager: $deviceAddress"
                )

                removeAssociatedDevice(deviceAddress)
            }
        }

        // Reads again so that the removals above are included, because apply updates the in-memory
        // preferences at once; for example, stored {A, B} with manager list [A] removes B and
        // returns {A}.
        return readStoredDevices()
    }

    override fun addAssociatedDevice(address: String) {
        val storedDevices = readStoredDevices()
        // Adding an address that is already stored leaves the set unchanged, but it is still
        // written back.
        val newDevices = storedDevices + address
        sharedPrefs.edit().putStringSet(STORAGE_KEY_ASSOCIATED_DEVICES, newDevices).apply()
    }

    override fun removeAssociatedDevice(address: String) {
        val storedDevices = readStoredDevices()
        var alreadyRemoved = false
        // Drops at most the first matching entry; removing an address that is not stored writes
        // back the same contents.
        val newDevices = storedDevices.filter { storedDevice ->
            val shouldKeep = alreadyRemoved || storedDevice != address
            if (!shouldKeep) {
                alreadyRemoved = true
            }

            shouldKeep
        }.toSet()

        sharedPrefs.edit().putStringSet(STORAGE_KEY_ASSOCIATED_DEVICES, newDevices).apply()
    }

}

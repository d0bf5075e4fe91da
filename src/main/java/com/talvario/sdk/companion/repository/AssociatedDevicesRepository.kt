package com.talvario.sdk.companion.repository

import android.companion.CompanionDeviceManager
import android.content.Context

/**
 * Keeps the addresses of associated companion devices in private shared preferences.
 */
internal interface AssociatedDevicesRepository {

    /**
     * Get all the addresses of the associated devices.
     */
    fun getAssociatedDevices(): Set<String>

    /**
     * Add a device address of a newly associated device.
     */
    fun addAssociatedDevice(address: String)

    /**
     * Remove a device address of a disassociated device.
     */
    fun removeAssociatedDevice(address: String)

    companion object {

        /**
         * Gets an instance of [AssociatedDevicesRepository].
         */
        @JvmStatic
        fun get(context: Context): AssociatedDevicesRepository {
            // Lazily built once; the context from the first call supplies the preferences and
            // manager, and later contexts are ignored.
            if (cachedRepository == null) {
                val prefs = context.getSharedPreferences(
                    "associated_devices_repo",
                    Context.MODE_PRIVATE
                )
                val deviceManager = context.getSystemService(
                    CompanionDeviceManager::class.java
                )
                cachedRepository = AssociatedDevicesRepositoryImpl(prefs, deviceManager!!)
            }
            return cachedRepository!!
        }

        private var cachedRepository: AssociatedDevicesRepository? = null
    }

}

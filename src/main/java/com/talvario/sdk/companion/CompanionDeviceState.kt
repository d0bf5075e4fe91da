package com.talvario.sdk.companion

import android.content.Context
import com.talvario.sdk.InternalConfigExtensions
import com.talvario.sdk.companion.repository.AssociatedDevicesRepository

/**
 * Whether a tag is associated through the companion device manager, which lets the app reach it
 * without scanning.
 */
class CompanionDeviceState private constructor(private val context: Context) {

    val isCompanionDeviceActive: Boolean
        get() = InternalConfigExtensions(context).isCompanionDeviceManagerEnabled() &&
                AssociatedDevicesRepository.get(context).getAssociatedDevices().isNotEmpty()

    companion object {
        @JvmStatic
        fun get(context: Context): CompanionDeviceState = CompanionDeviceState(context.applicationContext)
    }
}

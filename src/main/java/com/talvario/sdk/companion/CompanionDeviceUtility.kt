package com.talvario.sdk.companion

import android.companion.AssociationRequest
import android.content.Intent

/**
 * The tags the user associated with the app through Android's companion device manager, which
 * lets the app see them nearby and start from the background.
 */
interface CompanionDeviceUtility {
    fun getAssociationRequest(): AssociationRequest

    /** MAC addresses of the associated tags. */
    fun getAssociatedDevices(): Set<String>

    /** The association dialog returned this result. */
    fun onDeviceAssociated(intent: Intent)

    fun onDeviceAssociated(macAddress: String)

    fun disassociateDevice(macAddress: String)

    fun disassociateAllDevices()

    /** Asks Android to tell the app when an associated tag comes near or goes away. */
    fun observeAssociatedDevices()

    fun stopObservingDevices()
}

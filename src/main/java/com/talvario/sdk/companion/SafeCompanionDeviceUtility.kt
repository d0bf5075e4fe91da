package com.talvario.sdk.companion

import android.companion.AssociationRequest
import android.content.Intent
import android.content.pm.PackageManager
import com.talvario.sdk.InternalConfigExtensions

/**
 * Wraps the delegate so that calls needing the system feature, and for some the SDK flag, fail
 * with IllegalStateException before reaching the delegate.
 */
class SafeCompanionDeviceUtility(
    private val packageManager: PackageManager,
    private val config: InternalConfigExtensions,
    internal val delegate: CompanionDeviceUtilityImpl
) : CompanionDeviceUtility {

    /**
     * Runs the specified [block] when the Companion Device SDK feature is enabled.
     *
     * @throws IllegalStateException if the Companion Device SDK feature is disabled
     */
    private fun runWhenEnabled(block: () -> Unit) {
        if (!config.isCompanionDeviceManagerEnabled()) {
            throw IllegalStateException("Companion Device SDK feature is not enabled")
        }

        block()
    }

    /**
     * Runs the specified [block] when the companion device system feature is available.
     *
     * @throws IllegalStateException if the companion device system feature is unavailable
     */
    private fun runWhenAvailable(block: () -> Unit) {
        val requiredFeature = "android.software.companion_device_setup"
        if (!packageManager.hasSystemFeature(requiredFeature)) {
            throw IllegalStateException("Required system feature $requiredFeature is not available")
        }

        block()
    }

    override fun disassociateAllDevices() {
        // Only availability is checked, not the SDK flag, so devices can still be removed after
        // the feature is turned off.
        runWhenAvailable { delegate.disassociateAllDevices() }
    }

    override fun disassociateDevice(macAddress: String) {
        runWhenAvailable { delegate.disassociateDevice(macAddress) }
    }

    override fun getAssociatedDevices(): Set<String> {
        // Not guarded by the availability and feature checks.
        return delegate.getAssociatedDevices()
    }

    /**
     * Like getAssociatedDevices, passed straight to the delegate without either check.
     */
    override fun getAssociationRequest(): AssociationRequest {
        return delegate.getAssociationRequest()
    }

    override fun observeAssociatedDevices() {
        // Availability is checked first, so a device lacking the system feature gets that error
        // even when the SDK flag is also off.
        runWhenAvailable { runWhenEnabled { delegate.observeAssociatedDevices() } }
    }

    override fun onDeviceAssociated(intent: Intent) {
        runWhenAvailable { runWhenEnabled { delegate.onDeviceAssociated(intent) } }
    }

    override fun stopObservingDevices() {
        // Not gated on the SDK flag, so observation can still be stopped after the feature is
        // disabled.
        runWhenAvailable { delegate.stopObservingDevices() }
    }

    override fun onDeviceAssociated(macAddress: String) {
        runWhenAvailable { runWhenEnabled { delegate.onDeviceAssociated(macAddress) } }
    }

}

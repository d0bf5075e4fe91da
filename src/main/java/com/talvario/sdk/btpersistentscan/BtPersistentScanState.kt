package com.talvario.sdk.btpersistentscan

import com.talvario.sdk.Sdk

/**
 * Whether the phone keeps a Bluetooth scan for tags running in the system while the app sleeps
 * (Android 8 and later).
 */
interface BtPersistentScanState {
    val isBtPersistentScanEnabled: Boolean

    fun setBtPersistentScanEnabled(enabled: Boolean)

    companion object {
        /** The state of the running SDK. */
        @JvmStatic
        fun get(): BtPersistentScanState = Sdk.core().getBtPersistentScanState()
    }
}

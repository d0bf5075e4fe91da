package com.talvario.sdk.btpersistentscan

/**
 * Before Android 8 there is no persistent scan: always off.
 */
class NoOpBtPersistentScanState : BtPersistentScanState {
    override val isBtPersistentScanEnabled: Boolean
        get() = false

    override fun setBtPersistentScanEnabled(enabled: Boolean) {
    }
}

package com.talvario.sdk

import com.talvario.sdk.btpersistentscan.BtPersistentScanState

/**
 * Makes the bootstrapper of the app's own duty-cycled scan (TagScanner): no persistent scan.
 */
class LegacyBtScanBootstrapperFactory(private val btPersistentScanState: BtPersistentScanState) {
    fun create(): BtScanBootstrapper = object : BtScanBootstrapper {
        override fun bootstrap() {
            btPersistentScanState.setBtPersistentScanEnabled(false)
        }
    }
}

package com.talvario.sdk

import com.talvario.sdk.btpersistentscan.BtPersistentScanState

/**
 * Scans through the system's persistent scan when the phone allows it, else the app's own.
 */
class BtScan8Bootstrapper(
    private val connectionUtility: BtScan8ConnectionUtility,
    private val btPersistentScanState: BtPersistentScanState
) : BtScanBootstrapper {
    override fun bootstrap() {
        val persistent = connectionUtility.canUsePersistentScan()
        CLog.i(TAG, "persistent scan $persistent")
        btPersistentScanState.setBtPersistentScanEnabled(persistent)
    }

    companion object {
        private const val TAG = "BtScan8Bootstrapper"
    }
}

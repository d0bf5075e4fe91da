package com.talvario.sdk

/**
 * Sets up how the phone scans for tags when the SDK starts.
 */
interface BtScanBootstrapper {
    fun bootstrap()
}

/*
 * Stores the persistent-scan flag as one boolean in the given preferences. It reads false until it
 * is first set, and each set is written in the background by apply.
 */
package com.talvario.sdk.btpersistentscan

import android.content.SharedPreferences

/**
 * The persistent scan state, kept in the SDK's preferences.
 */
class BtPersistentScanStateImpl(private val prefs: SharedPreferences) : BtPersistentScanState {
    override val isBtPersistentScanEnabled: Boolean
        get() = prefs.getBoolean(KEY, false)

    override fun setBtPersistentScanEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY, enabled).apply()
    }

    companion object {
        private const val KEY = "com.talvario.sdk.BT_PERSISTENT_SCAN_ENABLED"
    }
}

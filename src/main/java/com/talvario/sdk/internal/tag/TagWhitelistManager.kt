/*
 * Keeps the whitelist and its on switch in SharedPreferences; addresses are uppercased with
 * Locale.US both when stored and when looked up, so letter case never affects a match.
 */
package com.talvario.sdk.internal.tag

import android.content.SharedPreferences
import java.util.Locale

/**
 * The tags the phone may connect to at once, whatever their vehicle, when the whitelist is on.
 */
class TagWhitelistManager(private val prefs: SharedPreferences) {

    /**
     * Copies the returned set, since a set from getStringSet must not be modified; empty when
     * nothing is stored.
     */
    fun getTagWhitelist(): Set<String> = prefs.getStringSet(KEY_WHITELIST, emptySet())!!.toSet()

    fun setTagWhitelist(tags: Set<String>) {
        prefs.edit().putStringSet(KEY_WHITELIST, tags.map { it.uppercase(Locale.US) }.toSet()).apply()
    }

    fun isInWhiteList(mac: String): Boolean = getTagWhitelist().contains(mac.uppercase(Locale.US))

    fun isWhiteListEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, false)

    fun setWhiteListEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    companion object {
        private const val KEY_WHITELIST = "com.talvario.sdk.TAG_WHITELIST"
        private const val KEY_ENABLED = "com.talvario.sdk.TAG_WHITELIST_ENABLED"
    }
}

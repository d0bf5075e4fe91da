/*
 * Watches the authentication state and, on each change from logged in to not logged in, clears the
 * HTTP cache and every entry of the given preferences.
 */
package com.talvario.sdk.internal.datareset

import android.content.SharedPreferences
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * On logout, removes what the user left on the phone: the cached server answers and the stored
 * preferences.
 */
class DrivewellLogoutDataResetImpl(
    private val authenticationManager: AuthenticationManager,
    private val passThruRequester: PassThruRequester,
    private val sharedPreferences: SharedPreferences,
) : LogoutDataReset {

    override fun runIn(scope: CoroutineScope) {
        scope.launch {
            // Seeded from the current state, so a collection that starts while logged out causes
            // no reset; when the first collected value equals the seed, nothing happens.
            var wasLoggedIn = authenticationManager.state.value is AuthenticationState.LoggedIn
            authenticationManager.state.collect { state ->
                val loggedIn = state is AuthenticationState.LoggedIn
                if (wasLoggedIn && !loggedIn) {
                    reset()
                }
                wasLoggedIn = loggedIn
            }
        }
    }

    private fun reset() {
        CLog.i(TAG, "user logged out, clearing user data")
        try {
            // A failed cache clear is logged and does not stop the preferences from being cleared.
            passThruRequester.clearHttpCache()
        } catch (e: IOException) {
            CLog.w(TAG, "could not clear the HTTP cache", e)
        }
        // apply commits in memory at once and writes to disk asynchronously.
        sharedPreferences.edit().clear().apply()
    }

    companion object {
        private const val TAG = "LogoutDataReset"
    }
}

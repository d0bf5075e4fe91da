package com.talvario.sdk.internal.tag

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.sdk.CLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Logs the tag whitelist each time a user logs in, so a log shows which tags the phone accepts.
 */
class TagWhitelistLogOnAuthUtility(
    private val authenticationManager: AuthenticationManager,
    private val tagWhitelistManager: TagWhitelistManager
) {
    fun runIn(scope: CoroutineScope) {
        authenticationManager.state
            .filter { it is AuthenticationState.LoggedIn }
            .onEach {
                CLog.i(TAG, "whitelist enabled=${tagWhitelistManager.isWhiteListEnabled()} tags=${tagWhitelistManager.getTagWhitelist()}")
            }
            .launchIn(scope)
    }

    companion object {
        private const val TAG = "TagWhitelist"
    }
}

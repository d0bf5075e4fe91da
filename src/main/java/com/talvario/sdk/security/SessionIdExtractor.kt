package com.talvario.sdk.security

import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState

/**
 * Reads the session id of a login, which the core keeps to itself and its SDKs.
 */
object SessionIdExtractor {
    @JvmStatic
    fun sessionIdOf(loggedIn: AuthenticationState.LoggedIn): String = loggedIn.sessionId
}

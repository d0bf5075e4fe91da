package com.talvario.mobilesdk.core.api.auth

import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier
import kotlinx.coroutines.flow.StateFlow

/**
 * PIN login: [requestPin] has the server send a code to the user, [login] exchanges it for a
 * session. [state] tells who is logged in.
 */
interface AuthenticationManager {
    val state: StateFlow<AuthenticationState>

    suspend fun requestPin(identifier: UserIdentifier)

    suspend fun login(identifier: UserIdentifier, authCode: String)

    suspend fun logout()
}

/*
 * Runs PIN login in two server calls and keeps the result in AuthStorage. requestPin sends the
 * identifier to login_step1, then login sends an identifier with the code to login_step2 and
 * stores the returned session and profile. logout clears AuthStorage and then resets the
 * ApiClient. Every call runs its work on the injected dispatcher, and any exception from the
 * service or storage reaches the caller.
 */
package com.talvario.mobilesdk.core.internal.auth

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier
import com.talvario.mobilesdk.core.internal.ApiClient
import com.talvario.mobilesdk.core.internal.AuthStorage
import com.talvario.mobilesdk.core.internal.LoginService
import com.talvario.mobilesdk.core.internal.Logging
import com.talvario.mobilesdk.core.internal.Scope
import com.talvario.mobilesdk.core.internal.SessionToken
import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep1Request
import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep2Request
import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep2Response
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * PIN login against the server's login_step1 and login_step2.
 */
internal class AuthManager(
    private val scope: Scope,
    private val dispatcher: CoroutineDispatcher,
    private val loginService: LoginService,
    private val storage: AuthStorage,
    private val apiClient: ApiClient,
) : AuthenticationManager {

    /**
     * This is read straight from AuthStorage, so sessions stored there through SessionActivator
     * show up here too.
     */
    override val state: StateFlow<AuthenticationState>
        get() = storage.state

    override suspend fun requestPin(identifier: UserIdentifier) {
        withContext(dispatcher) {
            // The answer is not used; only a failure, thrown as an exception, tells the caller
            // anything.
            loginService.loginStep1(LoginStep1Request.of(identifier))
        }
    }

    override suspend fun login(identifier: UserIdentifier, authCode: String) {
        withContext(dispatcher) {
            val response = loginService.loginStep2(LoginStep2Request.of(identifier, authCode))
            // refreshToken may be null, and extraFields keeps its empty default.
            storage.store(
                SessionToken(response.sessionId, response.refreshToken, response.userId, response.profile.shortUserId),
                response.profile,
            )
            Logging.info(TAG, "logged in user ${response.userId}")
        }
    }

    override suspend fun logout() {
        withContext(dispatcher) {
            storage.clear()
            // This runs only after storage.clear() returns; if clear throws, the client is not
            // reset.
            apiClient.reset()
            Logging.info(TAG, "logged out")
        }
    }

    companion object {
        private const val TAG = "AuthManager"
    }
}

package com.talvario.mobilesdk.core.internal

import com.google.gson.Gson
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.mobilesdk.core.internal.session.SessionManager
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * Where a login is kept: the session in [SessionManager], the profile in
 * [AuthUserProfileManager]. The authentication state follows the session.
 */
internal class AuthStorage(
    scope: Scope,
    private val sessionManager: SessionManager,
    private val profileManager: AuthUserProfileManager,
) {
    val state: StateFlow<AuthenticationState> = sessionManager.session
        .map { token ->
            if (token == null) AuthenticationState.LoggedOut
            else AuthenticationState.LoggedIn(token.userId, token.shortUserId, token.sessionId)
        }
        .stateIn(scope, SharingStarted.Eagerly, AuthenticationState.LoggedOut)

    private val gson = Gson()

    /** Loads the stored session and the profile kept with it. */
    suspend fun restore() {
        val token = sessionManager.restore() ?: return
        token.extraFields[PROFILE_KEY]?.let { profileManager.set(gson.fromJson(it, AuthUserProfile::class.java)) }
    }

    suspend fun store(token: SessionToken, profile: AuthUserProfile?) {
        // The profile goes first, so whoever sees LoggedIn finds the profile in place; it is kept
        // with the session so a restart restores both.
        profile?.let { profileManager.set(it) }
        val stored = if (profile == null) token else token.copy(extraFields = token.extraFields + (PROFILE_KEY to gson.toJson(profile)))
        sessionManager.set(stored)
    }

    suspend fun clear() {
        sessionManager.invalidate()
        profileManager.set(null)
    }

    companion object {
        private const val PROFILE_KEY = "profile"
    }
}

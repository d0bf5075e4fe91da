package com.talvario.mobilesdk.core.api.auth.model

/**
 * Whether a user is logged in, and if so which.
 */
sealed class AuthenticationState {
    object LoggedOut : AuthenticationState() {
        override fun toString() = "LoggedOut"
    }

    /**
     * @param userId the server's id of the authenticated user
     * @param shortUserId the user's numeric registration id
     */
    data class LoggedIn(
        val userId: String,
        val shortUserId: Long,
        internal val sessionId: String,
    ) : AuthenticationState() {
        override fun toString() = "LoggedIn(userId=$userId, shortUserId=$shortUserId)"
    }
}

package com.talvario.mobilesdk.core.internal

/**
 * Starts a session that a login or registration outside the core obtained (the SDK's pass-through
 * calls), so the core and the SDK share it.
 */
class SessionActivator internal constructor(private val storage: AuthStorage) {
    suspend fun activate(sessionId: String, authUserId: String, regUserId: Long, features: Map<String, String>) {
        storage.store(SessionToken(sessionId, null, authUserId, regUserId, features), null)
    }
}

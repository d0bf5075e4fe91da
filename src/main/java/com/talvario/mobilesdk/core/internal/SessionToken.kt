package com.talvario.mobilesdk.core.internal

/**
 * The session the server granted at login: the X-Cmt-Session-id value and whose it is.
 */
internal data class SessionToken(
    val sessionId: String,
    val refreshToken: String?,
    val userId: String,
    val shortUserId: Long,
    val extraFields: Map<String, String> = emptyMap(),
)

package com.talvario.mobilesdk.core.internal.database.model

/** A row of session_token; extraFields holds a JSON object of strings. */
internal data class SessionTokenEntity(
    val id: Long,
    val sessionId: String,
    val refreshToken: String?,
    val userId: String,
    val shortUserId: Long,
    val extraFields: String,
)

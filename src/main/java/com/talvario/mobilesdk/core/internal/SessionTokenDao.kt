package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity

/**
 * The one stored session (row id 0 of session_token).
 */
internal interface SessionTokenDao {
    suspend fun insert(entity: SessionTokenEntity)

    suspend fun get(): SessionTokenEntity?

    suspend fun deleteAll()
}

/*
 * Maps SessionToken to and from its one database row, with extraFields carried as a JSON string.
 */
package com.talvario.mobilesdk.core.internal

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity

/**
 * Keeps the one session token in the core's database.
 */
internal class SessionStorage(private val dao: SessionTokenDao) {
    private val gson = Gson()
    /**
     * The anonymous TypeToken subclass keeps the Map<String, String> type argument that erasure
     * would drop, so Gson builds a string map.
     */
    private val mapType = object : TypeToken<Map<String, String>>() {}.type

    suspend fun get(): SessionToken? = dao.get()?.let {
        // Gson returns null for an empty string, and that null becomes an empty map here.
        SessionToken(it.sessionId, it.refreshToken, it.userId, it.shortUserId, gson.fromJson(it.extraFields, mapType) ?: emptyMap())
    }

    suspend fun set(token: SessionToken) {
        dao.insert(
            SessionTokenEntity(ROW_ID, token.sessionId, token.refreshToken, token.userId, token.shortUserId, gson.toJson(token.extraFields))
        )
    }

    suspend fun clear() {
        dao.deleteAll()
    }

    companion object {
        private const val ROW_ID = 0L
    }
}

package com.talvario.mobilesdk.core.internal.database

import com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity

/**
 * The install ids of this installation; the newest row is the current id.
 */
internal interface InstallIdDao {
    suspend fun insert(installIdEntity: InstallIdEntity)

    /** Replaces every stored id with this one. */
    suspend fun upsert(installIdEntity: InstallIdEntity) {
        deleteAll()
        insert(installIdEntity)
    }

    suspend fun getLatest(): InstallIdEntity?

    suspend fun deleteAll()
}

package api

import kotlinx.coroutines.flow.Flow

/** The permissions the engine needs and lacks; empty when all are granted. */
interface PermissionsManager {
    val missingPermissions: Flow<List<String>>

    /** Checks the permissions again, after the user may have granted some. */
    suspend fun refresh()
}

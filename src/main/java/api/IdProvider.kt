package api

import kotlinx.coroutines.flow.Flow

/** The signed-in user (null when signed out) and the install id, as the app knows them. */
interface IdProvider {
    fun observeProfile(): Flow<UserProfile?>

    suspend fun installId(): String
}

/**
 * The user whose data the engine records and uploads; [authToken] is what the engine's device reports go
 * out under (UploaderClient's auth, the reports' device id).
 */
data class UserProfile(val userId: String, val authToken: String)

package api

import kotlinx.coroutines.flow.Flow

/** The signed-in user (null when signed out) and the install id, as the app knows them. */
interface IdProvider {
    fun observeProfile(): Flow<UserProfile?>

    suspend fun installId(): String
}

/** The user whose data the engine records and uploads. */
data class UserProfile(val userId: String)

package com.talvario.mobilesdk.core.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The profile of the logged-in user, as the last login gave it; null while nobody is logged in.
 */
class AuthUserProfileManager {
    private val profile = MutableStateFlow<AuthUserProfile?>(null)

    /** The current profile and each later one; null after logout. */
    fun userProfiles(): StateFlow<AuthUserProfile?> = profile

    /** The profiles of logged-in users only. */
    fun profileFlow(): Flow<AuthUserProfile> = profile.filterNotNull()

    internal fun set(value: AuthUserProfile?) {
        profile.value = value
    }
}

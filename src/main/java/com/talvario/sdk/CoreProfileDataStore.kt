package com.talvario.sdk

import android.content.Context
import android.content.SharedPreferences
import com.talvario.sdk.security.SecretsProvider
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.types.CoreProfile

/**
 * The parts of the user's profile the SDK keeps for itself: the e-mail, and the dates that bound
 * recording (trial or policy end, recording start). It also remembers which side of each date it
 * last logged.
 */
class CoreProfileDataStore(
    private val context: Context,
    private val secretsProvider: SecretsProvider,
    private val prefs: SharedPreferences,
    private val configuration: Configuration,
) {
    /** The user's e-mail, or "" when none is known. */
    val userEmail: String
        get() = prefs.getString(KEY_EMAIL, null) ?: ""

    fun setUserEmail(email: String?) {
        prefs.edit().apply { if (email == null) remove(KEY_EMAIL) else putString(KEY_EMAIL, email) }.apply()
    }

    /** When the trial or policy ends, in epoch milliseconds; 0 for never. */
    val expirationTimeStamp: Long
        get() = prefs.getLong(KEY_EXPIRATION, 0L)

    val isExpirationTimeStampAvailable: Boolean
        get() = prefs.contains(KEY_EXPIRATION)

    /** When recording may start, in epoch milliseconds; 0 for at once. */
    val recordingStartDate: Long
        get() = prefs.getLong(KEY_RECORDING_START, 0L)

    val isRecordingStartDateAvailable: Boolean
        get() = prefs.contains(KEY_RECORDING_START)

    /** Stores the profile's e-mail and dates; a profile without a date clears the stored one. */
    fun set(profile: CoreProfile) {
        prefs.edit().apply {
            profile.email?.let { putString(KEY_EMAIL, it) }
            profile.expirationDate?.let { putLong(KEY_EXPIRATION, it.time) } ?: remove(KEY_EXPIRATION)
            profile.startRecordingDate?.let { putLong(KEY_RECORDING_START, it.time) } ?: remove(KEY_RECORDING_START)
            putLong(KEY_USER_ID, secretsProvider.userID)
        }.apply()
    }

    /** Whether the expiration date was last logged as passed; [default] when never logged. */
    fun hasLoggedExpirationDate(default: Boolean): Boolean = prefs.getBoolean(KEY_EXPIRATION_LOGGED, default)

    fun setExpirationDateLogged(passed: Boolean) {
        prefs.edit().putBoolean(KEY_EXPIRATION_LOGGED, passed).apply()
    }

    /** Whether the recording start date was last logged as passed; [default] when never logged. */
    fun hasLoggedRecordingStartDate(default: Boolean): Boolean = prefs.getBoolean(KEY_RECORDING_START_LOGGED, default)

    fun setRecordingStartLogged(passed: Boolean) {
        prefs.edit().putBoolean(KEY_RECORDING_START_LOGGED, passed).apply()
    }

    /** Forgets the user's profile data, on logout. */
    fun clear() {
        prefs.edit()
            .remove(KEY_EMAIL).remove(KEY_EXPIRATION).remove(KEY_RECORDING_START)
            .remove(KEY_EXPIRATION_LOGGED).remove(KEY_RECORDING_START_LOGGED).remove(KEY_USER_ID)
            .apply()
    }

    companion object {
        private const val KEY_EMAIL = "com.talvario.sdk.PROFILE_EMAIL"
        private const val KEY_EXPIRATION = "com.talvario.sdk.PROFILE_EXPIRATION_DATE"
        private const val KEY_RECORDING_START = "com.talvario.sdk.PROFILE_START_RECORDING_DATE"
        private const val KEY_EXPIRATION_LOGGED = "com.talvario.sdk.PROFILE_EXPIRATION_LOGGED"
        private const val KEY_RECORDING_START_LOGGED = "com.talvario.sdk.PROFILE_START_RECORDING_LOGGED"
        private const val KEY_USER_ID = "com.talvario.sdk.PROFILE_USER_ID"
    }
}

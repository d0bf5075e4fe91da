package com.talvario.mobilesdk.core.internal

import com.google.gson.annotations.SerializedName

/**
 * The profile part of the login answer.
 */
data class AuthUserProfile(
    @SerializedName("short_user_id") val shortUserId: Long,
    @SerializedName("email") val email: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("account_id") val accountId: String? = null,
    @SerializedName("registration_date") val registrationDate: String? = null,
    @SerializedName("tag_user") val tagUser: Boolean? = null,
    @SerializedName("expiration_date") val expirationDate: String? = null,
    @SerializedName("start_recording_date") val startRecordingDate: String? = null,
)

package com.talvario.mobilesdk.core.internal

import com.google.gson.annotations.SerializedName

/**
 * The profile part of the login answer.
 */
data class AuthUserProfile(
    @SerializedName("shortUserId", alternate = ["short_user_id"]) val shortUserId: Long,
    @SerializedName("email") val email: String? = null,
    @SerializedName("firstName", alternate = ["first_name"]) val firstName: String? = null,
    @SerializedName("accountId", alternate = ["account_id"]) val accountId: String? = null,
    @SerializedName("registrationDate", alternate = ["registration_date"]) val registrationDate: String? = null,
    @SerializedName("tagUser", alternate = ["tag_user"]) val tagUser: Boolean? = null,
    @SerializedName("expirationDate", alternate = ["expiration_date"]) val expirationDate: String? = null,
    @SerializedName("startRecordingDate", alternate = ["start_recording_date"]) val startRecordingDate: String? = null,
)

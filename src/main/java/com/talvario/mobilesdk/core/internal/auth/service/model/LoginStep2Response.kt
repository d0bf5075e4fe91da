package com.talvario.mobilesdk.core.internal.auth.service.model

import com.google.gson.annotations.SerializedName
import com.talvario.mobilesdk.core.internal.AuthUserProfile

/**
 * Answer of /mobile/v3/login_step2: the new session and the user's profile.
 */
data class LoginStep2Response(
    @SerializedName("user_id", alternate = ["userID"]) val userId: String,
    @SerializedName("session_id", alternate = ["sessionId"]) val sessionId: String,
    @SerializedName("refresh_token", alternate = ["refreshToken"]) val refreshToken: String? = null,
    @SerializedName("profile") val profile: AuthUserProfile,
)

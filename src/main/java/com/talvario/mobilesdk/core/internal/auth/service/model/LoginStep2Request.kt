/*
 * Builds the login_step2 body from one identifier field, chosen by the identifier's kind, plus the
 * PIN in auth_code.
 */
package com.talvario.mobilesdk.core.internal.auth.service.model

import com.google.gson.annotations.SerializedName
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier

/**
 * Body of POST /mobile/v3/login_step2: the identifier and the PIN the server sent.
 */
data class LoginStep2Request(
    @SerializedName("email") val email: String? = null,
    @SerializedName("account_id") val accountId: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("auth_code") val authCode: String,
) {
    companion object {
        /**
         * authCode is set in every branch, and the other two identifier fields stay null. For
         * example, PhoneNumber with mobile "+15550100" and code "4821" gives mobile "+15550100"
         * and authCode "4821".
         */
        fun of(identifier: UserIdentifier, authCode: String) = when (identifier) {
            is UserIdentifier.Email -> LoginStep2Request(email = identifier.email, authCode = authCode)
            is UserIdentifier.AccountId -> LoginStep2Request(accountId = identifier.accountId, authCode = authCode)
            is UserIdentifier.PhoneNumber -> LoginStep2Request(mobile = identifier.mobile, authCode = authCode)
        }
    }
}

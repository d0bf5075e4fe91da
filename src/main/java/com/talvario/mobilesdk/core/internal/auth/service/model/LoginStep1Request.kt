/*
 * Builds the login_step1 body from a UserIdentifier and fills only the one field that matches its
 * kind.
 */
package com.talvario.mobilesdk.core.internal.auth.service.model

import com.google.gson.annotations.SerializedName
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier

/**
 * Body of POST /mobile/v3/login_step1: the one identifier the user typed.
 */
data class LoginStep1Request(
    @SerializedName("email") val email: String? = null,
    @SerializedName("account_id") val accountId: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
) {
    companion object {
        fun of(identifier: UserIdentifier) = when (identifier) {
            is UserIdentifier.Email -> LoginStep1Request(email = identifier.email)
            is UserIdentifier.AccountId -> LoginStep1Request(accountId = identifier.accountId)
            is UserIdentifier.PhoneNumber -> LoginStep1Request(mobile = identifier.mobile)
        }
    }
}

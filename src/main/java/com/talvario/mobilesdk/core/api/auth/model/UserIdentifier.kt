package com.talvario.mobilesdk.core.api.auth.model

/**
 * How the user names themself at login.
 */
sealed class UserIdentifier {
    data class Email(val email: String) : UserIdentifier()
    data class AccountId(val accountId: String) : UserIdentifier()
    data class PhoneNumber(val mobile: String) : UserIdentifier()
}

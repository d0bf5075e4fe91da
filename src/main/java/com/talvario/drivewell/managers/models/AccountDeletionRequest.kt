/*
 * Deletion request whose type defaults to ACCOUNT, the only enum value.
 */
package com.talvario.drivewell.managers.models

data class AccountDeletionRequest (
    val type: AccountDeletionRequestType = AccountDeletionRequestType.ACCOUNT)

/*
 * Email, message and deletion request held together in one non-null value object.
 */
package com.talvario.drivewell.managers.models

data class AccountDeletionData(val email: String, val message: String, val user_deletion_request: AccountDeletionRequest)

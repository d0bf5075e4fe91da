/*
 * Deletion request kinds. ACCOUNT is the only value declared.
 */
package com.talvario.drivewell.managers.models

enum class AccountDeletionRequestType {
    ACCOUNT
}

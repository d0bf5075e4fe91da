/*
 * Holds optional identifying details for an account deletion and renders the ones that are set as
 * plain text.
 */
package com.talvario.drivewell.managers.models

class AccountDeletionMetaData {
    var email: String? = null
    var mobileNum: String? = null
    var shortUserId: String? = null
    var username: String? = null
    var accountId: String? = null
    var customerKey: String? = null
    var name: String? = null

    /**
     * Starts with a newline, then puts each non-null field on its own line in a fixed order,
     * without labels. For example, with only email "a@b" and name "Ann" set, the result is
     * newline, a@b, newline, Ann, newline. With every field null, it is a single newline.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("\n")

        if (email != null) {
            builder.append(email).append("\n")
        }

        if (mobileNum != null) {
            builder.append(mobileNum).append("\n")
        }

        if (shortUserId != null) {
            builder.append(shortUserId).append("\n")
        }

        if (username != null) {
            builder.append(username).append("\n")
        }

        if (accountId != null) {
            builder.append(accountId).append("\n")
        }

        if (customerKey != null) {
            builder.append(customerKey).append("\n")
        }

        if(name != null){
            builder.append(name).append("\n")
        }

        return builder.toString()
    }
}

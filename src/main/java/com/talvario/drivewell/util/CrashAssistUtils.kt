/*
 * Returns the crash-assist contact held by ImpactManager, but only when it has a non-empty phone
 * number. A missing contact, a blank number, or an exception while reading the number all give
 * null, and the exception is logged.
 */
package com.talvario.drivewell.util

import android.content.Context
import com.talvario.drivewell.api.impact.ImpactManager
import com.talvario.drivewell.app.UserContactsService
import com.talvario.sdk.CLog

object CrashAssistUtils {
    private const val TAG = "CrashAssistUtils"

    fun getCrashAssistContact(context: Context): UserContactsService.ContactInfo? {
        val contactInfo = ImpactManager.getInstance(context).contactInfo
        if (contactInfo != null) {
            try {
                if (contactInfo.phoneNumber != null && contactInfo.phoneNumber!!.isNotEmpty()) {
                    return contactInfo
                }
            } catch (ex: Exception) {
                CLog.e(TAG, "Unable to parse crash assist contact", ex)
            }
        }
        return null
    }
}

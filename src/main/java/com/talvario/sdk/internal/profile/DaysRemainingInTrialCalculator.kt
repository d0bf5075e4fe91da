/*
 * Computes the whole days left before the stored expiration timestamp, returning Int.MAX_VALUE
 * when the timestamp is zero. Each call also checks whether expiration has passed against a flag
 * in the profile store. It logs and updates that flag only when the logged state differs from the
 * current one, so a transition is reported once rather than on every call.
 */
package com.talvario.sdk.internal.profile

import com.talvario.sdk.CLog
import com.talvario.sdk.CoreProfileDataStore
import com.talvario.sdk.util.TimeZoneUtils
import java.util.Date
import java.util.concurrent.TimeUnit

class DaysRemainingInTrialCalculator(private val coreProfileDataStore: CoreProfileDataStore) {

    fun calculate(): Int {
        val currentTime = Date()
        val currentTimeInInt = currentTime.time
        val expirationTimeInt = coreProfileDataStore.expirationTimeStamp

        val daysRemaining = if (expirationTimeInt != 0L) {
            val remainingTimeMilliseconds = expirationTimeInt - currentTimeInInt
            // For example, 36 hours left gives 1.5, which ceil rounds up to 2. Being 12 hours past
            // gives -0.5, which ceil rounds to 0.
            val daysRemainingDouble = remainingTimeMilliseconds.toDouble() /
                TimeUnit.DAYS.toMillis(1)
            val daysRemainingInt = Math.ceil(daysRemainingDouble).toInt() // round positive numbers up
            CLog.d(
                "UserManager",
                "daysRemaining=$daysRemainingInt"
            )
            daysRemainingInt
        } else {
            Int.MAX_VALUE
        }

        // Because of the ceiling, this is true only once the timestamp is at least one full day in
        // the past.
        val expirationDatePassed = daysRemaining < 0
        if (coreProfileDataStore.isExpirationTimeStampAvailable &&
            coreProfileDataStore.hasLoggedExpirationDate(!expirationDatePassed) != expirationDatePassed) {
            CLog.i(
                "UserManager",
                "User expiration_date has ${if (expirationDatePassed) "passed" else "not passed"}. " +
                    "expiration_date is set to ${TimeZoneUtils.ISO_8610_DATEFORMAT.format(Date(expirationTimeInt))}"
            )
            coreProfileDataStore.setExpirationDateLogged(expirationDatePassed)
        }
        return daysRemaining
    }

    companion object
}

/*
 * Decides whether the stored recording start date has passed, treating a zero or negative value as
 * no start date and so already passed. Like the trial-days calculator, it logs the state and
 * records it in the profile store only when it differs from what was last logged.
 */
package com.talvario.sdk.internal.profile

import com.talvario.sdk.CLog
import com.talvario.sdk.CoreProfileDataStore
import com.talvario.sdk.util.TimeZoneUtils
import java.util.Date

class StartRecordingDatePassedCalculator(private val coreProfileDataStore: CoreProfileDataStore) {

    fun hasStartRecordingDatePassed(): Boolean {
        val startRecordingDate = coreProfileDataStore.recordingStartDate
        val isAfterStartRecordingDate =
            startRecordingDate <= 0 || startRecordingDate < System.currentTimeMillis()
        CLog.v(
            "UserManager",
            "isAfterStartRecordingDate $isAfterStartRecordingDate"
        )
        if (coreProfileDataStore.isRecordingStartDateAvailable && coreProfileDataStore.hasLoggedRecordingStartDate(
                !isAfterStartRecordingDate
            ) != isAfterStartRecordingDate
        ) {
            CLog.i(
                "UserManager",
                "User start_recording_date has ${if (isAfterStartRecordingDate) "passed" else "not passed"}. " +
                    "start_recording_date is set to ${TimeZoneUtils.ISO_8610_DATEFORMAT.format(Date(startRecordingDate))}"
            )
            coreProfileDataStore.setRecordingStartLogged(isAfterStartRecordingDate)
        }
        return isAfterStartRecordingDate
    }

    companion object
}

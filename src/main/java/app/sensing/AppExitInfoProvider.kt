/*
 * Reads the most recent exit record the system keeps for this app's package and turns it into a
 * ProcessExitDetail. The reason code goes through the mapper to become text, and the description
 * and timestamp are copied as they are. Returns null when the system reports no exits.
 */
package app.sensing

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context

/**
 * Provides information about why the app process exited.
 * Uses ApplicationExitInfo.
 */
class AppExitInfoProvider(
    val context: Context,
    val activityManager: ActivityManager,
    val applicationExitInfoReasonMapper: ApplicationExitInfoReasonMapper
) : ConfigSource {

    @SuppressLint("NewApi")
    override fun getConfig(): ProcessExitDetail? {
        val packageName = context.packageName
        var lastExitInfo: ProcessExitDetail? = null

        // A pid of 0 matches every process of the package, and maxNum 1 limits the list to the
        // newest record, so first() below is the latest exit.
        val reportedExits: List<ApplicationExitInfo> =
            activityManager.getHistoricalProcessExitReasons(packageName, 0, 1)

        if (reportedExits.isNotEmpty()) {
            val reason = reportedExits.first().reason
            // A null description becomes an empty string.
            val description = reportedExits.first().description ?: ""
            val timestamp = reportedExits.first().timestamp
            val reasonString = applicationExitInfoReasonMapper.map(reason)
            lastExitInfo = ProcessExitDetail(timestamp, reasonString, description)
        }
        return lastExitInfo
    }
}

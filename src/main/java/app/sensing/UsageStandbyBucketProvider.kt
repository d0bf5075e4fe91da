/*
 * Reports the app's current standby bucket. TargetApi only silences lint, so callers must run on
 * API 28 or later.
 */
package app.sensing

import android.annotation.TargetApi
import android.app.usage.UsageStatsManager
import android.os.Build

@TargetApi(Build.VERSION_CODES.P)
class UsageStandbyBucketProvider(private val usageStatsManager: UsageStatsManager) : IntSource {
    override fun value(): Int {
        return usageStatsManager.appStandbyBucket
    }
}

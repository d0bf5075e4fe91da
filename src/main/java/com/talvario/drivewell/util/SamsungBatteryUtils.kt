/*
 * Decides whether the battery-optimization screens should appear. Each public check needs its own
 * config flag, read by a resource key with a resource boolean as the default. It also needs a
 * Samsung device on API 28 or newer whose app is not exempt from battery optimization.
 */
package com.talvario.drivewell.util

import android.app.Activity
import android.os.Build
import com.talvario.drivewell.R
import com.talvario.sdk.util.BatteryOptimizationUtils

class SamsungBatteryUtils {
    companion object {
        private fun isBatteryOptimizationCheckEnabled(activity: Activity): Boolean {
            return Build.MANUFACTURER.equals("SAMSUNG", ignoreCase = true)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    && !isAppBatteryOptimizationDisabled(activity)
        }

        @JvmStatic
        fun isAppBatteryOptimizationDisabled(activity: Activity): Boolean {
            val isAppBatteryOptimizationDisabled =
                BatteryOptimizationUtils.getIsIgnoringBatteryOptimizations(activity).takeIf { it != null }
            // A null answer from the SDK counts as not exempt.
            return isAppBatteryOptimizationDisabled != null && isAppBatteryOptimizationDisabled
        }

        @JvmStatic
        fun shouldShowBatteryLockoutScreen(activity: Activity): Boolean {
            // The config flag is checked first, so when it is off the device checks are skipped.
            return ConfigUtils.isConfigEnabled(
                activity,
                activity.resources.getString(R.string.mobile_config_key_samsung_battery_lockout_enabled),
                R.bool.defaultBatteryOptimizationLockoutEnabled
            ) && isBatteryOptimizationCheckEnabled(activity)
        }

        @JvmStatic
        fun shouldShowBatteryOptimizationScreen(activity: Activity): Boolean {
            return ConfigUtils.isConfigEnabled(
                activity,
                activity.resources.getString(R.string.mobile_config_key_samsung_battery_restriction),
                R.bool.shouldCheckForBatteryOptimization
            ) && isBatteryOptimizationCheckEnabled(activity)
        }
    }

}

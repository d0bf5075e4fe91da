package com.talvario.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * The phone's battery savers that stop the app from recording in the background.
 */
public final class BatteryOptimizationUtils {
    private BatteryOptimizationUtils() {
    }

    /** Whether the app is exempt from battery optimization; null when the phone cannot say. */
    public static Boolean getIsIgnoringBatteryOptimizations(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm == null ? null : pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** Whether the user restricted the app's background work (Android 9 and later). */
    public static boolean isBackgroundRestricted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isBackgroundRestricted();
    }

    public static boolean isInPowerSave(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isPowerSaveMode();
    }
}

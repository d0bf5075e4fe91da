/*
 * Returns this app's recorded process exit reasons, where a null package, pid 0 and limit 0 ask
 * for all of them.
 */
package com.talvario.drivewell.app;

import android.app.ActivityManager;

import java.util.List;

public final class ProcessExitReasons {
    public static List getProcessExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}

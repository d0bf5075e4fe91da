/*
 * Reports 1 when the power manager says this app's own package is exempt from battery
 * optimizations, and 0 otherwise, as its count.
 */
package app.sensing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

public final class BatteryOptimizationCheck implements Counted {
    public final PowerManager powerManager;
    public final Context context;

    public BatteryOptimizationCheck(PowerManager powerManager, Context context) {
        this.powerManager = powerManager;
        this.context = context;
    }

    /**
     * The NewApi lint is suppressed here because isIgnoringBatteryOptimizations exists only from
     * API level 23.
     */
    @Override
    @SuppressLint({"NewApi"})
    public int count() {
        String packageName = this.context.getPackageName();
        return this.powerManager.isIgnoringBatteryOptimizations(packageName) ? 1 : 0;
    }
}

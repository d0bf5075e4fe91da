/*
 * Reads the sticky battery broadcast afresh on each call, so the answer follows the latest status
 * without keeping a receiver alive. One shared instance holds the context, and both isBatteryOk()
 * and isBatteryOkToRecordDrive ask with a charging or full battery counted as ok.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Whether the battery holds enough to record: at least LOW_BATTERY_PERCENT, or charging.
 */
public class BatteryMonitor {
    public static final int LOW_BATTERY_PERCENT = 15;
    @SuppressLint("StaticFieldLeak")
    private static BatteryMonitor instance;

    private final Context context;

    private BatteryMonitor(Context context) {
        // The application context is kept when there is one, so the static instance does not hold
        // on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BatteryMonitor get(Context context) {
        if (instance == null) {
            instance = new BatteryMonitor(context);
        }
        return instance;
    }

    public boolean isBatteryOk() {
        return isBatteryOk(true);
    }

    /** Whether the battery is not low; with chargingIsOk, a charging battery counts as ok. */
    public boolean isBatteryOk(boolean chargingIsOk) {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED only returns the last
        // battery broadcast and subscribes to nothing.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            // With no battery status known at all, recording is allowed.
            return true;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        if (chargingIsOk && (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)) {
            return true;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing level or a scale of zero or less counts as ok; level 14 of 100 gives 14, below
        // 15, so false, while level 30 of 200 gives 15, so true.
        return level < 0 || scale <= 0 || level * 100 / scale >= LOW_BATTERY_PERCENT;
    }

    public boolean isBatteryOkToRecordDrive() {
        return isBatteryOk();
    }
}

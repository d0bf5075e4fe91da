package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.talvario.sdk.types.FleetSchedule;

import java.util.Date;

/**
 * A fleet driver's duty schedule: off duty while in standby, until it ends.
 */
public class FleetScheduleManager {
    @SuppressLint("StaticFieldLeak")
    private static FleetScheduleManager instance;

    private final Context context;

    private FleetScheduleManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FleetScheduleManager get(Context context) {
        if (instance == null) {
            instance = new FleetScheduleManager(context);
        }
        return instance;
    }

    /** The current duty, or null when the user is not a fleet driver. */
    public FleetSchedule getSchedule() {
        if (!AppConfiguration.getConfiguration(context).isFleetUser()) {
            return null;
        }
        long end = ServiceManager.standbyEndMillis(context);
        return end > System.currentTimeMillis() ? new FleetSchedule(true, new Date(end)) : new FleetSchedule(false, null);
    }
}

package com.talvario.sdk;

import android.content.Context;

/**
 * Whether the user paused recording for a while (standby), as ServiceManager keeps it.
 */
public class StandbyModeManager {
    private static StandbyModeManager instance;
    private final Context context;

    private StandbyModeManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized StandbyModeManager get(Context context) {
        if (instance == null) {
            instance = new StandbyModeManager(context);
        }
        return instance;
    }

    public boolean isInStandby() {
        return ServiceManager.isInStandby(context);
    }
}

package com.zaldarix.vantage;

import android.app.Activity;
import android.content.Context;

import com.talvario.drivewell.app.DwNotificationHelper;

/**
 * Notification helper of this build: the app's notifications, opening this build's main
 * activity.
 */
public class AppNotificationHelper extends DwNotificationHelper {

    public AppNotificationHelper(Context context) {
        super(context);
    }

    @Override
    public Class<? extends Activity> getMainActivityClass() {
        return DwApp.class;
    }
}

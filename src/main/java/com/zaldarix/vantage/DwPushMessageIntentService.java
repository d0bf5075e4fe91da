/*
 * Push message service whose only change is to return a new AppNotificationHelper for each context
 * it is asked for.
 */
package com.zaldarix.vantage;

import android.content.Context;

import com.talvario.sdk.NotificationHelper;


public class DwPushMessageIntentService extends com.talvario.drivewell.app.DwPushMessageIntentService {
    @Override
    public final NotificationHelper getNotificationHelper(Context context) {
        return new AppNotificationHelper(context);
    }
}

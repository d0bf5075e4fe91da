package com.talvario.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.talvario.sdk.types.ServiceState;

/**
 * Gives the recording service its notification: the channel, and the text for each state. The app
 * subclasses it.
 */
public abstract class CmtServiceListener {
    private static final String TAG = "CmtServiceListener";

    protected final CmtService cmtService;

    public CmtServiceListener(CmtService service) {
        this.cmtService = service;
    }

    /** Shows the notification of the new state (the fleet one for fleet users). */
    public void onStateChanged(ServiceState state) {
        CLog.v(TAG, "onStateChanged " + state);
        NotificationManager nm = (NotificationManager) cmtService.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = notificationFor(state);
        if (nm != null && notification != null) {
            nm.notify(getNotificationId(), notification);
        }
    }

    Notification notificationFor(ServiceState state) {
        return AppConfiguration.getConfiguration(cmtService).isFleetUser() ? getFleetNotification(state) : getNotification(state);
    }

    /** A builder on this listener's notification channel. */
    protected androidx.core.app.NotificationCompat.Builder getNotificationBuilder() {
        return new androidx.core.app.NotificationCompat.Builder(cmtService, getNotificationChannelId(cmtService));
    }

    public abstract Notification getNotification(ServiceState state);

    public abstract Notification getFleetNotification(ServiceState state);

    public abstract int getNotificationId();

    public abstract String getNotificationChannelId(Context context);

    public abstract CharSequence getNotificationChannelName(Context context);

    public abstract String getNotificationChannelDescription(Context context);

    public abstract NotificationChannel getNotificationChannel(Context context);
}

/*
 * Turns a broadcast that carries a problem type name and an optional status into a notification.
 * onReceive keeps the context, reads both extras and passes them to display, which asks the
 * subclass for a NotificationDesc and posts it under that description's id. Tapping the
 * notification starts the app's launcher activity. display, getPendingIntent and
 * getStartMainActivityIntent all use the context that onReceive stored.
 */
package com.talvario.sdk;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talvario.sdk.types.ServiceNotificationType;

/**
 * Shows the recording service's problem notifications. The app subclasses it with the text of
 * each problem (getDescription).
 */
public abstract class ServiceNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "ServiceNotification";
    public static final String ACTION_SERVICE_NOTIFICATION = "com.talvario.action.ACTION_SERVICE_NOTIFICATION";
    public static final String EXTRA_TYPE = "com.talvario.extra.EXTRA_SERVICE_NOTIFICATION_TYPE";
    public static final String EXTRA_STATUS = "com.talvario.extra.EXTRA_SERVICE_NOTIFICATION_STATUS";

    /**
     * A subclass can return one of these as notificationId. A later notify with the same id
     * replaces the shown notification rather than adding a second one.
     */
    public static final int GPS_PERMISSION_NOTIFICATION_ID = 1010;
    public static final int ACTIVITY_RECOGNITION_PERMISSION_NOTIFICATION_ID = 1011;
    public static final int GPS_ENABLED_NOTIFICATION_ID = 1012;
    public static final int GOOGLE_LOCATION_ENABLED_NOTIFICATION_ID = 1013;
    public static final int GOOGLE_PLAY_ENABLED_NOTIFICATION_ID = 1014;
    public static final int BTLE_DISABLED_NOTIFICATION_ID = 1015;
    public static final int GPS_ERROR_NOTIFICATION_ID = 1016;
    public static final int STANDBY_MODE_NOTIFICATION_ID = 1017;
    public static final int POWER_SAVE_MODE_ID = 1018;
    public static final int LOW_BATTERY_MODE_ID = 1019;

    /**
     * Set on each onReceive and null before the first broadcast, so display shows nothing until
     * then.
     */
    private Context context;

    /** What a notification says and how it is shown. */
    public static class NotificationDesc {
        public final String title;
        public final String text;
        public final String channelId;
        public final int icon;
        public final boolean sticky;
        public final int notificationId;

        public NotificationDesc(String title, String text, String channelId, int icon, boolean sticky, int notificationId) {
            this.title = title;
            this.text = text;
            this.channelId = channelId;
            this.icon = icon;
            this.sticky = sticky;
            this.notificationId = notificationId;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String type = intent.getStringExtra(EXTRA_TYPE);
        // A broadcast without a type name is ignored.
        if (type == null) {
            return;
        }
        // Null when the extra is absent, so a status of 0 that was sent stays distinct from no
        // status. valueOf throws IllegalArgumentException for a name that is not a
        // ServiceNotificationType constant.
        Integer status = intent.hasExtra(EXTRA_STATUS) ? intent.getIntExtra(EXTRA_STATUS, 0) : null;
        display(ServiceNotificationType.valueOf(type), status);
    }

    public Context getContext() {
        return context;
    }

    /** The notification of the problem; null shows none. */
    public abstract NotificationDesc getDescription(ServiceNotificationType type, Integer status);

    /** Shows the notification of the problem. */
    public void display(ServiceNotificationType type, Integer status) {
        NotificationDesc d = getDescription(type, status);
        // Either a subclass choosing to show nothing or no broadcast received yet ends here
        // without posting.
        if (d == null || context == null) {
            return;
        }
        // The text is set both as content and as big text, so long messages can be expanded
        // instead of cut to one line.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, d.channelId)
                .setSmallIcon(d.icon)
                .setContentTitle(d.title)
                .setContentText(d.text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(d.text))
                .setOngoing(d.sticky)
                .setAutoCancel(!d.sticky)
                .setContentIntent(getPendingIntent(type));
        // notify can throw SecurityException when notifications are not permitted; it is logged
        // and the notification is dropped.
        try {
            NotificationManagerCompat.from(context).notify(d.notificationId, builder.build());
        } catch (SecurityException e) {
            CLog.w(TAG, "notifications not permitted", e);
        }
    }

    /** Opens the app when the notification is tapped. */
    public PendingIntent getPendingIntent(ServiceNotificationType type) {
        // Request code 0 with FLAG_UPDATE_CURRENT gives every type the same PendingIntent, so the
        // type does not change where a tap leads.
        return PendingIntent.getActivity(context, 0, getStartMainActivityIntent(),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public Intent getStartMainActivityIntent() {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}

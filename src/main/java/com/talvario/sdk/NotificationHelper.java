package com.talvario.sdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Posts the app's notifications on its channel. The app subclasses it with its channel, icon,
 * title and main activity.
 */
public abstract class NotificationHelper {
    private static final String TAG = "NotificationHelper";
    /** The extra the main activity (TabActivity.handleIntent) opens its first screen from. */
    public static final String EXTRA_TARGET_VIEW = "com.talvario.drivewell.WARP_TO_FRAGMENT_ACTION";

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract String getNotificationChannelId();

    /** Creates the channel, when the app wants one. */
    public abstract void setupNotificationChannel();

    public abstract int getIcon();

    public abstract Class<? extends Activity> getMainActivityClass();

    public abstract String getContentTitle();

    /**
     * Shows a notification that opens the main activity, at the target view when one is given.
     */
    public void showNotification(int notificationId, String title, String text, String targetView) {
        setupNotificationChannel();
        Intent intent = new Intent(context, getMainActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (targetView != null) {
            intent.putExtra(EXTRA_TARGET_VIEW, targetView);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNotificationChannelId())
                .setSmallIcon(getIcon())
                .setContentTitle(title != null ? title : getContentTitle())
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        try {
            NotificationManagerCompat.from(context).notify(notificationId, builder.build());
        } catch (SecurityException e) {
            CLog.w(TAG, "notifications not permitted", e);
        }
    }
}

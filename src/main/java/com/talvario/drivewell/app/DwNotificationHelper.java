/*
 * Supplies this app's notification settings to the SDK NotificationHelper: the channel id, icon,
 * title and the activity to open. It also creates the default push channel at startup when a
 * config flag allows it. It posts and cancels standalone warning notifications by id, and builds a
 * pending intent that reopens the main activity.
 */
package com.talvario.drivewell.app;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talvario.drivewell.R;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.NotificationHelper;

import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Builder;

public class DwNotificationHelper extends NotificationHelper {

    /**
     * Id reserved for the Bluetooth-disabled warning; pass it to both postWarningNotification and
     * cancelNotification so the cancel removes the same entry.
     */
    public final static int BLUETOOTH_DISABLED_NOTIFICATION_ID = 1005;

    private static final String DW_NOTIFICATION_CHANNEL = "DW_NOTIFICATION_CHANNEL";

    public DwNotificationHelper(Context context) {
        super(context);
    }

    /**
     * Static copy of the channel id, so code without a helper instance, such as DwServiceListener,
     * uses the same channel.
     */
    public static String fetchNotificationChannelId() {
        return DW_NOTIFICATION_CHANNEL;
    }

    @Override
    public String getNotificationChannelId() {
        return DW_NOTIFICATION_CHANNEL;
    }

    @Override
    public void setupNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O
                || !Utils.createNotificationChannelsOnStart(getContext())) {
            // no channels before Android 8; do not create Notification Channel on Start if this
            // flag is disabled
            return;
        }
        final NotificationManager nm = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        final String name = getContext().getString(R.string.push_channel_name);
        final String description = getContext().getString(R.string.push_channel_description);
        final NotificationChannel channel = new NotificationChannel(getNotificationChannelId(), name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        // Calling this again with the same id creates no duplicate; Android keeps the existing
        // channel and updates only its name and description.
        nm.createNotificationChannel(channel);
    }

    @Override
    public int getIcon() {
        return R.drawable.noti_bar_lollipop;
    }

    @Override
    public Class<? extends Activity> getMainActivityClass() {
        return DwApp.class;
    }

    @Override
    public String getContentTitle() {
        return getContext().getString(R.string.app_name);
    }

    public PendingIntent getMainActivityPendingIntent(Context context) {
        // The intent is matched by action (package name plus ".action.START_MAIN_ACTIVITY") rather
        // than by class; SINGLE_TOP reuses the activity if it is already on top.
        final Intent notificationIntent = new Intent(context.getPackageName() + ".action.START_MAIN_ACTIVITY");
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every call returns the same PendingIntent,
        // refreshed with the latest intent's extras.
        return PendingIntent.getActivity(
            context,
            0, // requestCode Private request code for the sender
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
    }

    public void postWarningNotification(final Context context, final String title, final String text, final PendingIntent intent, final int notificationId) {
        // Posted on the "CMT_WARNING_CHANNEL" channel, not the one created above; notificationId
        // lets a later post replace it or cancelNotification remove it.
        final Builder builder = new Builder(context, "CMT_WARNING_CHANNEL");
        // small icon
        builder.setSmallIcon(R.drawable.ic_warning_white_48dp);
        builder.setContentTitle(title);
        builder.setContentText(text);
        // BigTextStyle lets long text expand instead of being cut to one line.
        final BigTextStyle bigTextStyle = new BigTextStyle();
        bigTextStyle.bigText(text);
        builder.setStyle(bigTextStyle);
        // content intent
        builder.setContentIntent(intent);
        // auto-cancel when tapped
        builder.setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, builder.build());
    }

    public void cancelNotification(Context context, int notificationId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

}

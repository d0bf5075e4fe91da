/*
 * Prepares the foreground-service notification builder. Tapping the notification opens the app's
 * launch activity, and the configured extender may customize the builder. A built copy is then
 * checked to restore the channel, creating it on Android O and later, and the icon, before
 * priority is raised to high.
 */
package app.sensing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zaldarix.vantage.R

class ForegroundNotificationFactory(appContext: Context,
                                    config: InternalNotificationConfiguration) {
    private val context = appContext
    private val notificationConfiguration = config

    /**
     * Returns the builder, not the built notification, so the channel and icon changes made after
     * build() are kept.
     */
    fun buildNotification(): NotificationCompat.Builder {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.applicationInfo.packageName)
        val notificationBuilder = NotificationCompat.Builder(context, "")
            .apply {
                val pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)
                setContentIntent(pendingIntent)
            }
        val notification = notificationBuilder
            .apply {
                setChannelId("tmo_foreground_service")
                // The extender runs after the default channel id, so it can replace it, but before
                // the default icon, which then overrides any icon it set.
                notificationConfiguration.notificationExtender.extend(this)
                setSmallIcon(R.drawable.ic_foreground)
            }.build()

        // Android version demands a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An empty channel id falls back to the default; creating a channel that already
            // exists updates its name rather than failing.
            val channelId = notification.channelId.ifEmpty { "tmo_foreground_service" }
            notificationBuilder.setChannelId(channelId)
            val channelName = context.getString(R.string.tmo_notification_channel_name)
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }

        // Icon can not be null for foreground notifications
        if (notification.smallIcon == null ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && notification.smallIcon.resId == 0)
        ) {
            notificationBuilder.setSmallIcon(R.drawable.ic_foreground)
        }

        // Priority is set on the builder after build(), so the copy checked above lacks it.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        return notificationBuilder
    }
}

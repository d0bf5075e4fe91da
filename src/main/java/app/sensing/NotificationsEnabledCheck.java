/*
 * Reports whether the app may show notifications by asking NotificationManagerCompat on every
 * call, so changes in system settings show up without any caching.
 */
package app.sensing;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationsEnabledCheck implements NotificationSetting {
    public final NotificationManagerCompat notificationManagerCompat;

    public NotificationsEnabledCheck(NotificationManagerCompat notificationManagerCompat) {
        this.notificationManagerCompat = notificationManagerCompat;
    }

    @Override
    public final boolean isEnabled() {
        return notificationManagerCompat.areNotificationsEnabled();
    }
}

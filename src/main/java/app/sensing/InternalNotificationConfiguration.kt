/*
 * Pairs a notification id, 100 unless given, with a NotificationCompat.Extender.
 */
package app.sensing

import androidx.core.app.NotificationCompat

data class InternalNotificationConfiguration(
  val notificationId: Int = 100,
  val notificationExtender: NotificationCompat.Extender,
)

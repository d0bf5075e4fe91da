package app.sensing

import androidx.core.app.NotificationCompat
import engineconfig.HardBrakeConfig

/**
 * The engine's own configuration, made from the SDK's SensorEngineConfiguration: the backend
 * [baseUrl], who runs the drive detection ([recordingMode]), where sensor data comes from
 * ([mode]), whether NoLo detection is enabled ([isEnabled]), hard-brake reporting and the
 * foreground notification.
 */
data class EngineConfiguration(
    val baseUrl: String,
    val recordingMode: api.RecordingMode = api.RecordingMode.RecordingModeDual,
    val mode: RecordingMode = RecordingMode.NONE,
    val isEnabled: Boolean = true,
    val hardBrakeConfig: HardBrakeConfig = HardBrakeConfig(),
    val notificationConfiguration: InternalNotificationConfiguration =
        InternalNotificationConfiguration(notificationExtender = NotificationCompat.Extender { it }),
)

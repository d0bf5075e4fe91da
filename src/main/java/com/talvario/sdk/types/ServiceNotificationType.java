package com.talvario.sdk.types;

/**
 * The problems of the recording service the app is told of, to show a notification.
 */
public enum ServiceNotificationType {
    GPS_PERMISSION,
    ACTIVITY_RECOGNITION_PERMISSION_MISSING,
    GPS,
    NETLOC,
    GOOGLE_PLAY_SERVICE,
    BTLE_DISABLED,
    GPS_FAILURE,
    STANDBY_MODE,
    SUSPENDED_POWER_SAVE,
    SUSPENDED_LOW_BATTERY,
    BACKGROUND_RESTRICTED,
    BLUETOOTH_PERMISSION_MISSING
}

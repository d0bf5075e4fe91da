/*
 * Names each condition that keeps the recording service from recording, from missing authorization
 * to low battery.
 */
package com.talvario.sdk.types;

/**
 * Why the recording service does not record.
 */
public enum NonStartReasons {
    NOAUTH,
    USER_AFTER_EXPIRED_DATE,
    USER_BEFORE_START_RECORDING_DATE,
    REMOTE_DRIVE_DETECTOR_DISABLED,
    USER_DRIVE_DETECTION_DISABLED,
    AIRPLANE_MODE,
    BACKGROUND_RESTRICTED,
    INVALID_COUNTRY,
    STANDBY_ENABLED,
    LOW_BATTERY,
    BT_DISABLED
}

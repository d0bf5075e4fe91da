package com.talvario.sdk.types;

/**
 * What started or stopped a drive.
 */
public enum DriveStartStopMethod {
    AUTOMATIC, MANUAL, TAG, LOW_BATTERY, USER_LABEL
}

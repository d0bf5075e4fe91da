package com.talvario.sdk.types;

/**
 * What the recording service is doing, as its notification shows it.
 */
public enum ServiceState {
    /** Not recording, for the reasons ServiceUtils.getNonStartReasons gives. */
    SUSPENDED,
    /** Waiting for a trip to start. */
    ACTIVE_SEARCHING,
    ACTIVE_RECORDING,
    ACTIVE_IMPACT,
    ACTIVE_IDLE,
    ACTIVE_IDLE_LOCATION_PERMISSION_MISSING,
    ACTIVE_IDLE_ACTIVITY_RECOGNITION_PERMISSION_MISSING
}

package com.talvario.sdk.internal.tag

/**
 * What decided a tag's connection delay, from its vehicle, the trip or the whitelist.
 */
enum class VehicleDelayReason {
    UNKNOWN_VEHICLE,
    ACTIVE_TRIP_NOT_THIS_TAG,
    ACTIVE_TRIP,
    IN_WHITELIST,
    NOT_IN_WHITELIST,
    BEFORE_START_RECORDING_DATE,
    AFTER_EXPIRATION_DATE,
    PRIMARY_DRIVER,
    SECONDARY_DRIVER
}

package com.talvario.sdk.types;

/**
 * The kind of an event drawn on a trip's map.
 */
public enum MapEventType {
    UNKNOWN,
    PHONE_MOVED,
    HARD_BRAKE,
    HARD_TURN,
    HARD_ACCEL,
    SPEEDING,
    CALLING,
    TAPPING
}

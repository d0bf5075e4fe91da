package com.talvario.drivewell.managers;

/**
 * The span a trip summary covers.
 */
public enum DurationModelType {
    DAY,
    WEEK,
    TOTAL
}

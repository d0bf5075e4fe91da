package com.talvario.sdk.internal.tag

/**
 * The trip state when a tag was sensed.
 */
enum class TagSensedTripStatus {
    NOT_RECORDING,
    /** A trip is recording with another tag. */
    RECORDING_NOT_THIS_TAG,
    RECORDING
}

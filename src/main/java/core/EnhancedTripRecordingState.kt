package core

/**
 * Enhanced trip recording: a trip may have started ([potentialStart]) and has been confirmed
 * ([trueStart]).
 */
data class EnhancedTripRecordingState(
    val potentialStart: Boolean,
    val trueStart: Boolean,
)

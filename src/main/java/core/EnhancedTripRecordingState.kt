package core

/** Whether enhanced (high-rate) trip recording is switched on. */
enum class EnhancedTripRecordingState {
    ENABLED,
    DISABLED,
}

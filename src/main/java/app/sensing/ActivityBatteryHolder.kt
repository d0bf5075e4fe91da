package app.sensing

/**
 * Holds an activity sample source and the battery status, and declares no other state.
 */
class ActivityBatteryHolder(
    val sampleFlowSource: SampleFlowSource,
    val statusSource: StatusSource,
)

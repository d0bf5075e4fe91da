package core

/**
 * Whether no-location (NoLo) drive detection can run: the device has the sensor it needs and the
 * engine configuration has it enabled.
 */
data class NoLoState(
    val available: Boolean,
    val sensorConfigEnabled: Boolean,
)

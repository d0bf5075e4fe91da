package app.sensing

/**
 * Holds a SensorChecker and declares no other state.
 */
class UbiRequestingLocationFactory(
    val sensorChecker: SensorChecker,
)

package app.sensing

/**
 * Holds a SensorChecker and declares no other state.
 */
class SensorCheckerHolder3(
    val sensorChecker: SensorChecker,
)

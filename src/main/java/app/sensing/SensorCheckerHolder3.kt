package app.sensing

/**
 * Holds a SensorChecker privately and declares no other state.
 */
class SensorCheckerHolder3(
    private val sensorChecker: SensorChecker,
)

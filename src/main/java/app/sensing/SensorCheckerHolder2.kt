package app.sensing

/**
 * Holds the given SensorChecker privately and exposes no members.
 */
class SensorCheckerHolder2(private val sensorChecker: SensorChecker)

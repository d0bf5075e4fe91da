package app.sensing

/**
 * Holds the given SensorChecker.
 */
class SensorCheckerHolder2(val sensorChecker: SensorChecker)

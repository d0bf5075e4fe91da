package app.sensing

/**
 * Holds the given SensorChecker.
 */
class NoloStillFactory(val sensorChecker: SensorChecker)

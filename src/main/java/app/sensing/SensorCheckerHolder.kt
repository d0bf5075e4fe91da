package app.sensing

/**
 * Holds one SensorChecker and adds no behaviour of its own.
 */
class SensorCheckerHolder(
    val sensorChecker: SensorChecker,
)

package app.sensing

/**
 * Holds one FlagSource and adds no behaviour of its own.
 */
class SensorCheckerHolder(
    val sensorChecker: FlagSource,
)

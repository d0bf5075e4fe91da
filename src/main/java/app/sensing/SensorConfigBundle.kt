package app.sensing

/**
 * Pairs the sensor checker with the current configuration source.
 */
class SensorConfigBundle(
    val sensorChecker: SensorChecker,
    val currentConfigProvider: ConfigurationSource
)

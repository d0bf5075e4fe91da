package app.sensing

/**
 * Pairs the sensor checker with the current configuration source.
 */
class SensorConfigHolder(
    val sensorChecker: SensorChecker,
    val currentConfigProvider: ConfigurationSource
)

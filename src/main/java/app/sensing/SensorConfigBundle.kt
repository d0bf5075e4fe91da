package app.sensing

/**
 * Pairs the flag source with the current configuration source.
 */
class SensorConfigBundle(
    val sensorChecker: FlagSource,
    val currentConfigProvider: ConfigurationSource
)

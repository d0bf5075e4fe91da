package app.sensing

/**
 * Pairs the flag source with the current configuration source.
 */
class SensorConfigHolder(
    val sensorChecker: FlagSource,
    val currentConfigProvider: ConfigurationSource
)

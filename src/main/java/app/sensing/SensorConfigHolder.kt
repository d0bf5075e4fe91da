package app.sensing

/**
 * Keeps both dependencies privately and exposes no members of its own.
 */
class SensorConfigHolder(
    private val sensorChecker: SensorChecker,
    private val currentConfigProvider: ConfigurationSource
)

package app.sensing

/** What the UBI_DRIVING state is built from. */
class SensorConfigHolder2(
    val sensorChecker: SensorChecker,
    val currentConfigProvider: ConfigurationSource,
)

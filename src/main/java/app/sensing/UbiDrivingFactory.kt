package app.sensing

/** What the UBI_DRIVING state is built from. */
class UbiDrivingFactory(
    val sensorChecker: SensorChecker,
    val currentConfigProvider: ConfigurationSource,
)

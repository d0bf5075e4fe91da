package app.sensing

/** What the NOLO_DRIVING state is built from. */
class NoloDrivingFactory(
    val sensorChecker: SensorChecker,
    val currentConfigProvider: ConfigurationSource,
)

/*
 * Carries a sensor checker and a configuration source together as one immutable pair.
 */
package app.sensing

class UploadDependencies(
    val sensorChecker: SensorChecker,
    val currentConfigProvider: ConfigurationSource,
)

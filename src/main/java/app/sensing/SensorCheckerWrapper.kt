/*
 * Wraps a single SensorChecker, exposed read-only, with no logic of its own.
 */
package app.sensing

class SensorCheckerWrapper(
    val sensorChecker: SensorChecker,
)

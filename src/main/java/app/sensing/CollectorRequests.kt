package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.RecordingConfiguration

/** Drops the requests for motion sensors the device does not have. */
fun Collection<ActivityRequest>.withAvailableSensors(sensorChecker: SensorChecker): Set<ActivityRequest> =
    filterTo(LinkedHashSet()) {
        when (it) {
            is QuaternionGameRotationConfiguration -> sensorChecker.hasGameRotationVectorSensor()
            is QuaternionRotationConfiguration -> sensorChecker.hasRotationVectorSensor()
            is UserAccelerationConfiguration -> sensorChecker.hasLinearAccelerationSensor()
            is MotionConfiguration -> sensorChecker.hasSignificantMotionSensor()
            else -> true
        }
    }

/**
 * With Java-side sensor collection the FilterEngine does not read the sensors itself, so the
 * accelerometer, gyroscope and magnetometer are requested here for it.
 */
fun Set<ActivityRequest>.withRecordingConfiguration(configuration: RecordingConfiguration): Set<ActivityRequest> {
    if (!configuration.javaSideFeSensorCollection) return this
    val requests = LinkedHashSet(this)
    if (none { it is AccelerometerConfiguration }) requests.add(AccelerometerConfiguration())
    if (none { it is GyroscopeConfiguration }) requests.add(GyroscopeConfiguration())
    if (none { it is MagnetometerConfiguration }) requests.add(MagnetometerConfiguration())
    return requests
}

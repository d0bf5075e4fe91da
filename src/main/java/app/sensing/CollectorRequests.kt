package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.RecordingConfiguration

/** Drops the requests for motion sensors the device does not have. */
fun withAvailableSensors(requests: Collection<ActivityRequest>, sensorChecker: SensorChecker): Set<ActivityRequest> =
    requests.filterTo(LinkedHashSet()) {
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
fun withRecordingConfiguration(requests: Set<ActivityRequest>, configuration: RecordingConfiguration): Set<ActivityRequest> {
    if (!configuration.javaSideFeSensorCollection) return requests
    val withFeSensors = LinkedHashSet(requests)
    if (requests.none { it is AccelerometerConfiguration }) withFeSensors.add(AccelerometerConfiguration())
    if (requests.none { it is GyroscopeConfiguration }) withFeSensors.add(GyroscopeConfiguration())
    if (requests.none { it is MagnetometerConfiguration }) withFeSensors.add(MagnetometerConfiguration())
    return withFeSensors
}

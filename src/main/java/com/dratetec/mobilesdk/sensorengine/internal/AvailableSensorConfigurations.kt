package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ActivityRequest
import app.sensing.QuaternionGameRotationConfiguration
import app.sensing.QuaternionRotationConfiguration
import app.sensing.SensorChecker
import app.sensing.UserAccelerationConfiguration

/**
 * The collector requests of a state, less those for a sensor the device does not have: the (game) rotation vector behind the quaternions and the linear
 * acceleration sensor. Every other request is kept, in its given order.
 */
fun availableSensorConfigurations(
    requests: Collection<ActivityRequest>,
    sensorChecker: SensorChecker,
): Set<ActivityRequest> = requests.filterTo(LinkedHashSet()) { request ->
    when (request) {
        is QuaternionGameRotationConfiguration -> sensorChecker.hasGameRotationVectorSensor()
        is QuaternionRotationConfiguration -> sensorChecker.hasRotationVectorSensor()
        is UserAccelerationConfiguration -> sensorChecker.hasLinearAccelerationSensor()
        else -> true
    }
}

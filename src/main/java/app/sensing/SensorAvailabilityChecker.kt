/*
 * Reports whether the device has a default sensor of four given types. Each check asks
 * SensorManager for that sensor and tests the result against null.
 */
package app.sensing

import android.hardware.SensorManager

class SensorAvailabilityChecker(
    private val sensorManager: SensorManager
) : SensorChecker {

    // Sensor.TYPE_SIGNIFICANT_MOTION
    override fun hasSignificantMotionSensor(): Boolean = sensorManager.getDefaultSensor(17) != null

    // Sensor.TYPE_ROTATION_VECTOR
    override fun hasRotationVectorSensor(): Boolean = sensorManager.getDefaultSensor(11) != null

    // Sensor.TYPE_GAME_ROTATION_VECTOR
    override fun hasGameRotationVectorSensor(): Boolean = sensorManager.getDefaultSensor(15) != null

    // Sensor.TYPE_LINEAR_ACCELERATION
    override fun hasLinearAccelerationSensor(): Boolean = sensorManager.getDefaultSensor(10) != null
}

package app.sensing

/** Which of the motion sensors the engine can use the device has. */
interface SensorChecker {
    fun hasSignificantMotionSensor(): Boolean

    fun hasRotationVectorSensor(): Boolean

    fun hasGameRotationVectorSensor(): Boolean

    fun hasLinearAccelerationSensor(): Boolean
}

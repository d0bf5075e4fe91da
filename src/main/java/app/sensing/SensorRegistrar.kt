package app.sensing

import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.dratetec.mobilesdk.sensorengine.internal.SensorNullException
import com.dratetec.mobilesdk.sensorengine.internal.SensorRegistrationException

/**
 * Registers and unregisters sensor listeners with the [SensorManager]: a missing default sensor
 * throws SensorNullException and a refused registration SensorRegistrationException.
 */
class SensorRegistrar(private val sensorManager: SensorManager) {

    fun register(listener: SensorEventListener, sensorType: Int, samplingPeriodUs: Int) {
        val sensor = sensorManager.getDefaultSensor(sensorType) ?: throw SensorNullException(sensorType)
        if (!sensorManager.registerListener(listener, sensor, samplingPeriodUs)) {
            throw SensorRegistrationException(sensorType)
        }
    }

    fun unregister(listener: SensorEventListener) {
        sensorManager.unregisterListener(listener)
    }
}

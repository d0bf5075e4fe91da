package app.sensing

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The hardware sensors' events as flows: each collection registers a listener for the sensor type
 * at the configuration's rate and unregisters it when the collection ends.
 */
class SensorManagerWrapper(
    private val sensorManager: SensorManager,
    private val sensorRegistrar: SensorRegistrar,
) : SensorEventSource {

    constructor(sensorManager: SensorManager) : this(sensorManager, SensorRegistrar(sensorManager))

    /**
     * Each event is transformed in the listener, before the platform reuses the event object. A
     * missing sensor or a refused registration fails the flow.
     */
    override fun <T> observe(
        sensorType: Int,
        configuration: SensorConfiguration,
        transform: (SensorEvent) -> T,
    ): Flow<T> = callbackFlow {
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                trySend(transform(event))
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        sensorRegistrar.register(listener, sensorType, samplingPeriodUs(configuration.hertz))
        awaitClose { sensorRegistrar.unregister(listener) }
    }

    /** The period between events for a rate in hertz: 50 Hz gives 20000 µs; no rate, the fastest. */
    private fun samplingPeriodUs(hertz: Double): Int =
        if (hertz > 0) (1_000_000 / hertz).toInt() else SensorManager.SENSOR_DELAY_FASTEST
}

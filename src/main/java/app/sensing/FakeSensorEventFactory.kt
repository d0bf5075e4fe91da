/*
 * Builds SensorEvent objects for playback from a recorded timestamp, values, accuracy and sensor
 * type, and attaches the device's default Sensor for that type.
 */
package app.sensing

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager

class FakeSensorEventFactory(
    private val sensorManager: SensorManager,
    private val fakeSensorEventProvider: BlankSensorEventFactory
) : PlaybackSensorEventFactory {

    /**
     * getOrPut treats a null value as missing, so a type with no default sensor is looked up again
     * on every create.
     */
    private val sensorCache: MutableMap<Int, Sensor?> = mutableMapOf()

    override fun create(
        timestamp: Long,
        values: FloatArray,
        sensorType: Int,
        accuracy: Int
    ): SensorEvent {
        // The blank event is sized to values.size, so the full copy below fits exactly.
        val event = fakeSensorEventProvider.createEvent(values.size)
        event.timestamp = timestamp
        event.accuracy = accuracy
        System.arraycopy(values, 0, event.values, 0, values.size - 0)
        val sensor = sensorCache.getOrPut(sensorType) {
            sensorManager.getDefaultSensor(sensorType)
        }
        event.sensor = sensor
        return event
    }
}

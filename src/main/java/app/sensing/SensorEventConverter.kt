/*
 * Converts live SensorEvents to RecordedSensorData and back. Playback events are built by the
 * injected factory.
 */
package app.sensing

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedSensorData

class SensorEventConverter(
    private val fakeSensorEvents: PlaybackSensorEventFactory
) : SensorEventMapper {
    override fun toRecorded(sensorEvent: SensorEvent): RecordedSensorData {
        return RecordedSensorData(
            timestamp = sensorEvent.timestamp,
            sensorType = sensorEvent.sensor.type,
            accuracy = sensorEvent.accuracy,
            values = when (val count = sensorEvent.values.count()) {
                0 -> emptyList()
                1 -> listOf(sensorEvent.values[0])
                else -> sensorEvent.values.take(count)
            }
        )
    }

    /**
     * Values are converted back to a FloatArray for the factory. Timestamp, accuracy and sensor
     * type are passed through unchanged.
     */
    override fun fromRecorded(recordedData: RecordedSensorData): SensorEvent {
        return fakeSensorEvents.create(
            recordedData.timestamp,
            recordedData.values.map { it.toFloat() }.toFloatArray(),
            recordedData.accuracy,
            recordedData.sensorType
        )
    }
}

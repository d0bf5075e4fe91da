/*
 * Collects barometric pressure readings by naming the pressure sensor type and turning each
 * SensorEvent into PressureData.
 */
package app.sensing

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData

class PressureDataCollector(
    private val sensorProvider: SensorEventSource,
    private val dataConverter: SensorEventMapper,
    private val timeProvider: TimeProvider
) : SensorCollector<PressureData, SensorConfiguration>() {

    override fun getSensorEventSource() = sensorProvider
    override fun getSensorEventMapper() = dataConverter
    override fun getTimestampSource() = timeProvider

    override fun getSensorLabel(): Int = Sensor.TYPE_PRESSURE // 6

    /**
     * Only the timestamp and values[0] come from the event; the last two fields are always
     * "UNKNOWN" and 0, whatever the event's accuracy.
     */
    override fun convert(mapper: SensorEventMapper, event: SensorEvent): PressureData =
        PressureData(event.timestamp, event.values[0], "UNKNOWN", 0)
}

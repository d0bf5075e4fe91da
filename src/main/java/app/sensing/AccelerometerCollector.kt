/*
 * Turns accelerometer SensorEvents into AccelerometerData records. It hands the event source,
 * mapper and time source to the SensorCollector base through the three overriding getters.
 */
package app.sensing

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

class AccelerometerCollector(
    private val sensorProvider: SensorEventSource,
    private val dataConverter: SensorEventMapper,
    private val timeProvider: TimeProvider,
) : SensorCollector<AccelerometerData, SensorConfiguration>() {

    override fun getSensorEventSource() = sensorProvider
    override fun getSensorEventMapper() = dataConverter
    override fun getTimestampSource() = timeProvider

    override fun getSensorLabel(): Int = 1

    /**
     * All three axes are negated, so a reading of (0.5, -9.8, 1.0) becomes (-0.5, 9.8, -1.0). Each
     * record gets "UNKNOWN" and 0L.
     */
    override fun convert(mapper: SensorEventMapper, event: SensorEvent): AccelerometerData = AccelerometerData(
        event.timestamp,
        -event.values[0], -event.values[1], -event.values[2],
        "UNKNOWN",
        0L
    )
}

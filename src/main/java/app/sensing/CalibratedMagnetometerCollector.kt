/*
 * Collector for calibrated magnetometer readings. It supplies the event source, mapper and time
 * source to the generic SensorCollector and turns each SensorEvent into a
 * CalibratedMagnetometerData.
 */
package app.sensing

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CalibratedMagnetometerData

class CalibratedMagnetometerCollector(
    private val sensorProvider: SensorEventSource,
    private val dataConverter: SensorEventMapper,
    private val timeProvider: TimeProvider
) : SensorCollector<CalibratedMagnetometerData, SensorConfiguration>() {

    override fun getSensorEventSource() = sensorProvider
    override fun getSensorEventMapper() = dataConverter
    override fun getTimestampSource() = timeProvider

    override fun getSensorLabel(): Int = 2

    /**
     * The mapper argument is not used. The reading takes the first three values, so an event with
     * fewer than three throws. The timestamp comes from the event, not from timeProvider.
     * "UNKNOWN" is the placeholder that StateProcessor replaces for PersistsState data, and the
     * last field is set to 0.
     */
    override fun convert(mapper: SensorEventMapper, event: SensorEvent): CalibratedMagnetometerData {
        return CalibratedMagnetometerData(
            event.accuracy,
            event.values[0],
            event.values[1],
            event.values[2],
            event.timestamp,
            "UNKNOWN",
            0L
        )
    }
}

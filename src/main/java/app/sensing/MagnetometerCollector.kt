package app.sensing

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData

/**
 * Collects the uncalibrated magnetometer: values 0 to 2 are the raw field, 3 to 5 the bias the
 * platform estimated. Source is fixed to "UNKNOWN" and the id to 0, as in the other collectors.
 */
class MagnetometerCollector(
    private val sensorProvider: SensorEventSource,
    private val dataConverter: SensorEventMapper,
    private val timeProvider: TimeProvider
) : SensorCollector<MagnetometerData, SensorConfiguration>() {

    override fun getSensorEventSource() = sensorProvider
    override fun getSensorEventMapper() = dataConverter
    override fun getTimestampSource() = timeProvider

    override fun getSensorLabel(): Int = Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED

    override fun convert(mapper: SensorEventMapper, event: SensorEvent): MagnetometerData =
        MagnetometerData(
            event.accuracy,
            event.timestamp,
            event.values[3],
            event.values[4],
            event.values[5],
            event.values[0],
            event.values[1],
            event.values[2],
            1,
            "UNKNOWN",
            0L
        )
}

/*
 * Maps gyroscope SensorEvents to GyroscopeData. It gives the SensorCollector base its source,
 * mapper and time source through the getters.
 */
package app.sensing

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData

internal class GyroscopeCollector(
    private val sensorProvider: SensorEventSource,
    private val dataConverter: SensorEventMapper,
    private val timeProvider: TimeProvider,
) : SensorCollector<GyroscopeData, SensorConfiguration>() {

    override fun getSensorEventSource() = sensorProvider
    override fun getSensorEventMapper() = dataConverter
    override fun getTimestampSource() = timeProvider
    override fun getSensorLabel(): Int = 4

    /**
     * Axis values are copied with their signs unchanged, unlike the accelerometer collector's
     * negation. Every record gets "UNKNOWN" and 0L.
     */
    override fun convert(mapper: SensorEventMapper, event: SensorEvent): GyroscopeData = GyroscopeData(
        event.timestamp,
        event.values[0], event.values[1], event.values[2],
        "UNKNOWN",
        0L
    )
}

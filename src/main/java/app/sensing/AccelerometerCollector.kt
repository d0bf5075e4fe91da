package app.sensing

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

class AccelerometerCollector(
    private val sensorProvider: SensorProvider,
    private val dataConverter: DataConverter,
    private val timeProvider: TimeProvider2,
) : SensorCollector() {

    override fun getSampleType(): Int = 1
    override fun getSensorProvider() = sensorProvider
    override fun getDataConverter() = dataConverter
    override fun getTimeProvider() = timeProvider

    /**
     * All three axes are negated, while GyroscopeCollector keeps its values unchanged. Source is
     * fixed to "UNKNOWN" and the last field to 0.
     */
    override fun DataConverter.toBaseData(event: SensorEvent): BaseData = AccelerometerData(
        event.timestamp,
        -event.values[0], -event.values[1], -event.values[2],
        "UNKNOWN",
        0L
    )
}

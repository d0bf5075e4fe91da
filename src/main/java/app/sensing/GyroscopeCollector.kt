package app.sensing

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData

class GyroscopeCollector(
    private val sensorProvider: SensorProvider,
    private val dataConverter: DataConverter,
    private val timeProvider: TimeProvider2,
) : SensorCollector() {

    override fun getSensorProvider() = sensorProvider
    override fun getDataConverter() = dataConverter
    override fun getTimeProvider() = timeProvider
    /**
     * Sample type 4 distinguishes gyroscope output from the accelerometer's 1.
     */
    override fun getSampleType(): Int = 4

    /**
     * Values are passed unchanged, unlike the negated accelerometer axes. Source is fixed to
     * "UNKNOWN" and the last field to 0.
     */
    override fun DataConverter.toBaseData(event: SensorEvent): BaseData = GyroscopeData(
        event.timestamp,
        event.values[0], event.values[1], event.values[2],
        "UNKNOWN",
        0L
    )
}

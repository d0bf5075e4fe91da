/*
 * Gives a SensorCollector base its event source, mapper and time source, fixed at construction,
 * plus a sensor label of 15. It turns each sensor event into QuaternionData through
 * toQuaternionData, passing this class as the second argument.
 */
package app.sensing

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData

/**
 * Sensor collector that delegates event conversion to the [SensorEventMapper].
 */
internal class OrientationCollector
constructor(
    private val sensorProvider: SensorEventSource,
    private val dataConverter: SensorEventMapper,
    private val timeProvider: TimeProvider,
) : SensorCollector<QuaternionData, SensorConfiguration>() {

    // These getters return the constructor values unchanged on every call.
    override fun getSensorEventSource() = sensorProvider
    override fun getSensorEventMapper() = dataConverter
    override fun getTimestampSource() = timeProvider

    override fun getSensorLabel(): Int = 15

    /** Maps a raw [SensorEvent] to [BaseData] through the converter. */
    override fun convert(mapper: SensorEventMapper, event: SensorEvent): QuaternionData =
        toQuaternionData(event, OrientationCollector::class)
}

package app.sensing

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData

/**
 * Collects the rotation vector as quaternions, the way OrientationCollector does for the game
 * rotation vector.
 */
internal class QuaternionRotationCollector(
    private val sensorProvider: SensorEventSource,
    private val dataConverter: SensorEventMapper,
    private val timeProvider: TimeProvider,
) : SensorCollector<QuaternionData, SensorConfiguration>() {

    override fun getSensorEventSource() = sensorProvider
    override fun getSensorEventMapper() = dataConverter
    override fun getTimestampSource() = timeProvider

    override fun getSensorLabel(): Int = Sensor.TYPE_ROTATION_VECTOR

    /** Maps a raw [SensorEvent] to [BaseData] through the converter. */
    override fun convert(mapper: SensorEventMapper, event: SensorEvent): QuaternionData =
        toQuaternionData(event, QuaternionRotationCollector::class)
}

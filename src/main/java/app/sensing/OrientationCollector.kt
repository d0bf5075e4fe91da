package app.sensing

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

/**
 * Sensor collector that delegates event conversion to the [DataConverter].
 */
internal class OrientationCollector
/**
 * Event conversion is left to the shared converter, which is given this class as the key.
 */
constructor(
    override val sensorProvider: SensorProvider,
    override val dataConverter: DataConverter,
    override val timeProvider: TimeProvider2,
) : SensorCollector() {

    // Requested sample rate; the user-acceleration collector asks for 10.
    override val sampleRate: Int = 15

    /** Maps a raw [SensorEvent] to [BaseData] through the converter. */
    override fun DataConverter.toData(event: SensorEvent): BaseData =
        convert(event, OrientationCollector::class)
}

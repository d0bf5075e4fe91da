package app.sensing

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CalibratedMagnetometerData

class CalibratedMagnetometerCollector(
    override val sensorProvider: SensorProvider,
    override val dataConverter: DataConverter,
    override val timeProvider: TimeProvider2
) : SensorCollector() {

    override val sampleCount: Int = 2

    /**
     * Reads indexes 0 to 2 directly, so an event with fewer than three values throws. The last two
     * fields are always "UNKNOWN" and 0L.
     */
    override fun DataConverter.toData(event: SensorEvent): BaseData {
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

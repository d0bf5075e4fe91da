package app.sensing

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData

internal class PressureDataCollector(
    override val sensorProvider: SensorProvider,
    override val dataConverter: DataConverter,
    override val timeProvider: TimeProvider2
) : SensorCollector() {

    override val samplingRate: Int = Sensor.TYPE_PRESSURE // 6

    /**
     * Only values[0] is read. An event with an empty values array throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun DataConverter.createPressureData(event: SensorEvent): BaseData =
        PressureData(event.timestamp, event.values[0], "UNKNOWN", 0)
}

package app.sensing

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData

class GravityDataCollector(
    override val sensorProvider: SensorEventSource,
    override val dataConverter: SensorEventMapper2,
    override val timeProvider: TimestampSource,
) : SensorCollector() {

  override val sensorType: Int = Sensor.TYPE_GRAVITY

  override fun SensorEventMapper2.convert(
      event: SensorEvent,
  ): BaseData =
      GravityData(
          timestamp = event.timestamp,
          x = -event.values[0],
          y = -event.values[1],
          z = -event.values[2],
          type = "UNKNOWN",
          nanoUptime = 0L.toLong(),)
}

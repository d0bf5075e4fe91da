/*
 * Collects gravity sensor events through the SensorCollector base, supplying its event source,
 * mapper and clock through overrides, and turns each event into GravityData.
 */
package app.sensing

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData

internal class GravityDataCollector(
    private val sensorProvider: SensorEventSource,
    private val dataConverter: SensorEventMapper,
    private val timeProvider: TimestampSource,
) : SensorCollector<GravityData, SensorConfiguration>() {

    override fun getSensorEventSource() = sensorProvider
    override fun getSensorEventMapper() = dataConverter
    override fun getTimestampSource() = timeProvider

  override fun getSensorLabel(): Int = Sensor.TYPE_GRAVITY

  /**
   * Each axis is negated, so values [0.0, 9.81, 0.0] give yAccel -9.81. Tracking state and id
   * never depend on the event.
   */
  override fun convert(mapper: SensorEventMapper, event: SensorEvent): GravityData =
      GravityData(
          timestamp = event.timestamp,
          xAccel = -event.values[0],
          yAccel = -event.values[1],
          zAccel = -event.values[2],
          trackingState = "UNKNOWN",
          id = 0L,)
}

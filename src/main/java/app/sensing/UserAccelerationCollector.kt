/*
 * Gives a SensorCollector base its event source, mapper and time source. It builds
 * UserAccelerationData from each event's own timestamp and first three values, with a fixed
 * UNKNOWN string and 0L as the last fields.
 */
package app.sensing

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData

/**
 * User-acceleration collector.
 *
 * * Converts each [SensorEvent] to [UserAccelerationData].
 */
internal class UserAccelerationCollector
constructor(
    private val sensorProvider: SensorEventSource,
    private val dataConverter: SensorEventMapper,
    private val timeProvider: TimeProvider,
) : SensorCollector<UserAccelerationData, SensorConfiguration>() {

    override fun getSensorEventSource() = sensorProvider
    override fun getSensorEventMapper() = dataConverter
    override fun getTimestampSource() = timeProvider

    /** Requested sample rate. */
    override fun getSensorLabel(): Int = 10

    /* ---------------------------------------------------------------------
       Event → Domain-model mapping
    --------------------------------------------------------------------- */

    /**
     * Converts the event to [UserAccelerationData], negating each of the
     * three axis values.
     */
    override fun convert(mapper: SensorEventMapper, event: SensorEvent): UserAccelerationData {
        // Reads values[0] to values[2]: fewer than three values throws, and any more are ignored.
        // For example, (0.5, -1.2, 9.8) becomes (-0.5, 1.2, -9.8).
        val (x, y, z) = event.values

        // The timestamp is the event's own, not one from timeProvider.
        return UserAccelerationData(
            event.timestamp,
            -x,
            -y,
            -z,
            "UNKNOWN",
            0L,
        )
    }
}

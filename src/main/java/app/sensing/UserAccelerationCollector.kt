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
    override val sensorProvider: SensorProvider,
    override val dataConverter: DataConverter,
    override val timeProvider: TimeProvider2,
) : SensorCollector() {

    /** Requested sample rate. */
    override val sampleRate: Int = 10

    /* ---------------------------------------------------------------------
       Event → Domain-model mapping
    --------------------------------------------------------------------- */

    /**
     * Converts the event to [UserAccelerationData], negating each of the
     * three axis values.
     */
    override fun DataConverter.toData(event: SensorEvent): BaseData {
        // Only the first three values are read; an array shorter than three throws.
        val (x, y, z) = event.values

        // Each axis is negated, so (1.0, -2.0, 0.5) is stored as (-1.0, 2.0, -0.5); the last two
        // fields are fixed.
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

package app.sensing

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData

/**
 * Converts Android SensorEvent to an SDK DataType
 */
fun toQuaternionData(
    event: SensorEvent,
    collectorOrigin: kotlin.jvm.internal.c_2,
): QuaternionData {
    // The event needs at least four values. values[3] goes first, then values[0] to values[2].
    return QuaternionData(
        event.timestamp,
        event.values[3],
        event.values[0],
        event.values[1],
        event.values[2],
        "UNKNOWN",
        0,
    ).also {
        it.setCollectorOrigin(collectorOrigin)
    }
}

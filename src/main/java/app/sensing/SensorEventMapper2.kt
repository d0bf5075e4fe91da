package app.sensing

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import kotlin.reflect.KClass
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData

/**
 * Converts Android SensorEvent to an SDK DataType
 */
internal fun toQuaternionData(
    event: SensorEvent,
    collectorOrigin: KClass<out BaseCollector<*>>,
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

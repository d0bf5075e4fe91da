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

/**
 * The event mapper the switching factories share (SensorEventMapperFactory): it records an event as
 * [SensorEventConverter] does and rebuilds a recorded one through [SensorEventFactory]. It has no
 * SensorManager to look a sensor up with, so a rebuilt event carries none.
 */
class SensorEventMapper2 : SensorEventMapper by SensorEventConverter(
    PlaybackSensorEventFactory { timestamp, values, accuracy, _ ->
        SensorEventFactory().createEvent(values.size).also {
            it.timestamp = timestamp
            it.accuracy = accuracy
            values.copyInto(it.values)
        }
    }
)

package app.sensing

import android.hardware.TriggerEvent

class TriggerEventWrapper(
    src: TriggerEvent,
) : SensorEvent2 {

    override val timestamp = src.timestamp
    /**
     * Reports -2 when the event carries no sensor.
     */
    override val sensorType = src.sensor?.type ?: -2
}

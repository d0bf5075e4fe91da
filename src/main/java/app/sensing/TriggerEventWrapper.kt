/*
 * Copies a TriggerEvent's timestamp and sensor type at construction; a missing sensor yields label
 * -2.
 */
package app.sensing

import android.hardware.TriggerEvent

class TriggerEventWrapper(
    event: TriggerEvent,
) : SensorReading {

    private val timestamp = event.timestamp
    private val sensorType = event.sensor?.type ?: -2

    override fun getTimestamp(): Long = timestamp

    override fun getLabel(): Int = sensorType
}

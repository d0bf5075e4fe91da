/*
 * Turns each incoming numeric value into a SCREEN_UNLOCKED infraction stamped with the current
 * time and its zone offset, then emits it downstream.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData
import kotlinx.coroutines.flow.FlowCollector
import app.sensing.DisplayStateFlowProvider

internal class ScreenUnlockInfractionCollector<T>(
    private val downstream: FlowCollector<InfractionData>,
    private val timeSource: DisplayStateFlowProvider
) : FlowCollector<T> {
    
    override suspend fun emit(value: T) {
        // Non-numeric values throw; fractional values are truncated, so 12.9 becomes 12.
        val callDuration = (value as Number).toInt()
        val currentTime = timeSource.timeProvider.currentTimeMillis()
        // The time zone offset is read for the same millisecond reading, so both describe one instant.
        val timeZoneOffset = timeSource.timeProvider.getOffset(currentTime)
        
        // Apart from the time, offset and duration, every field is a fixed value.
        val data = InfractionData(
            currentTime,
            timeZoneOffset,
            "SCREEN_UNLOCKED",
            callDuration,
            "UNKNOWN",
            0L
        )
        
        downstream.emit(data)
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData
import kotlinx.coroutines.flow.FlowCollector
import app.sensing.DisplayStateFlowProvider

internal class ScreenUnlockInfractionCollector<T>(
    private val downstream: FlowCollector<InfractionData>,
    private val timeSource: DisplayStateFlowProvider
) : FlowCollector<T> {
    
    override suspend fun emit(value: T) {
        // A value that is not a Number throws here, and toInt drops any fraction, so 2.9 becomes
        // 2.
        val callDuration = (value as Number).toInt()
        val currentTime = timeSource.timeProvider.currentTimeMillis()
        // Seconds come from the same millisecond reading, so both timestamps describe one instant.
        val currentTimeSeconds = timeSource.timeProvider.toEpochSeconds(currentTime)
        
        val data = InfractionData(
            currentTime,
            currentTimeSeconds,
            "SCREEN_UNLOCKED",
            callDuration,
            "UNKNOWN",
            0L
        )
        
        downstream.emit(data)
    }
}

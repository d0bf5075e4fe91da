package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Intent
import app.sensing.CarModeFlowSource
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AndroidAutoConnectedEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each received Android Auto broadcast [Intent] to an
 * [AndroidAutoConnectedEvent] and forwards it downstream.
 */
internal class AndroidAutoConnectedMapper<T>(
    private val downstream: FlowCollector<AndroidAutoConnectedEvent>,
    private val eventSource: CarModeFlowSource,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any non-Intent value. The Intent's contents are
        // never read.
        value as Intent
        // Each event carries battery info read from the device status at emit time.
        downstream.emit(AndroidAutoConnectedEvent(eventSource.batteryInfo.signalStrength))
    }
}

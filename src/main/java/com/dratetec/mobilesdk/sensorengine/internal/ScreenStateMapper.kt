/*
 * Adapts an Int collector to accept display events, forwarding 1 when the event reports enabled
 * and 0 otherwise.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.DisplayStateFlowProvider
import app.sensing.StatusProbe
import kotlinx.coroutines.flow.FlowCollector

class ScreenStateMapper<T>(
    private val downstream: FlowCollector<Int>,
    private val stateMapper: DisplayStateFlowProvider,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws for a value that is not a StatusProbe, and any result other than true
        // gives 0.
        val emitState = (value as StatusProbe).isEnabled()
        downstream.emit(if (emitState == true) 1 else 0)
    }
}

/*
 * Relays hard brake events passed to onEvent into one shared flow, which getFlow and
 * hardBrakeEvents both return. The enabled flag is true only while that flow has at least one
 * collector. It starts eagerly in the given scope with false.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import api.SensorEngineHardBrakeDetector
import api.SensorHardBrakeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.sensing.FlowProvider
import app.sensing.SensorListener
import engine.HardBrakeEventEnabler

internal class HardBrakeDetectorImpl(
    coroutineScope: CoroutineScope
) : SensorEngineHardBrakeDetector, FlowProvider, SensorListener, HardBrakeEventEnabler {
    private val scope = coroutineScope
    /**
     * Created with no replay and no buffer, so emit waits for current collectors, and an event
     * emitted with none is lost.
     */
    private val hardBrakeEventsIn = MutableSharedFlow<SensorHardBrakeEvent>()
    val events = hardBrakeEventsIn.asSharedFlow()
    override fun getFlow() = events
    override fun hardBrakeEvents() = events
    /**
     * True while someone collects the hard brakes (the SDK's detector does while its listener is
     * set), so Pablo detects them only while they are heard.
     */
    override val enabled: StateFlow<Boolean> =
        hardBrakeEventsIn.subscriptionCount.map { it > 0 }.stateIn(scope, SharingStarted.Eagerly, false)

    override fun onEvent(event: SensorHardBrakeEvent) {
        // Emitting in a new coroutine lets onEvent return at once, even when emit suspends on a
        // slow collector.
        scope.launch {
            hardBrakeEventsIn.emit(event)
        }
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import api.HardBrakeDetector2
import api.SensorHardBrakeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.sensing.FlowProvider
import app.sensing.SensorListener
import engine.HardBrakeEventEnabler

internal class HardBrakeDetectorImpl(
    coroutineScope: CoroutineScope
) : HardBrakeDetector2, FlowProvider, SensorListener, HardBrakeEventEnabler {
    private val scope = coroutineScope
    private val hardBrakeEventsIn = MutableSharedFlow<SensorHardBrakeEvent>()
    val events = hardBrakeEventsIn.asSharedFlow()
    override fun getFlow() = events
    override fun hardBrakeEvents() = events
    /**
     * Nothing keeps the mutable flow, so this state is always false.
     */
    override val enabled: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    override fun onEvent(event: SensorHardBrakeEvent) {
        // Each event is emitted in its own coroutine so onEvent never suspends the caller. With no
        // replay, events are dropped while nobody collects.
        scope.launch {
            hardBrakeEventsIn.emit(event)
        }
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.StateTransition
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Error fallback for the no-LO or UBI mode flow: on failure, keeps the
 * collector fed with the mode configurator's state transitions.
 */
internal class NoLoOrUbiModeFlow(
    private val modeConfigurator: ModeStateMapper,
) {
    /**
     * The Throwable is ignored. The collector receives every state transition, and this suspends
     * until that flow completes.
     */
    suspend operator fun invoke(
        it: FlowCollector<StateTransition>,
        it2: Throwable,
    ) = it.emitAll(modeConfigurator.stateChanger.observeItems())
}

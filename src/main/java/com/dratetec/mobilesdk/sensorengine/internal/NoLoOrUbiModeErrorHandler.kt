package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.sensing.StateTransition

/**
 * On an upstream failure, continues with the mode configurator's state transitions.
 */
internal class NoLoOrUbiModeErrorHandler(private val modeConfigurator: ModeStateMapper) {

    /**
     * The cause is ignored. This call suspends while the configurator's transitions keep emitting.
     */
    suspend operator fun invoke(downstream: FlowCollector<StateTransition>, cause: Throwable) {
        downstream.emitAll(
            modeConfigurator.stateChanger
                .observeItems()
        )
    }
}

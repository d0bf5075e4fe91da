package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.StateTimeoutConfig
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

internal class StateTimeoutTransform (
    private val processor: StateTimeoutProcessor,
    private val latestValue: MutableStateFlow<InternalState?>,
) {
    /**
     * With a null config nothing is emitted, and the call suspends until cancelled instead of
     * completing.
     */
    suspend operator fun invoke(downstream: FlowCollector<Any?>, config: StateTimeoutConfig?){
        if (config != null) {
            StateTimeoutFlow(config, processor, latestValue)
                .resetOnSpecificEventWithReset()
                .onStart { stateTimeoutStart(config) }
                .transformLatest(com.dratetec.mobilesdk.sensorengine.internal.TimeoutEventsLambda(config))
                .let { downstream.emitAll(it) }
            return
        } else {
            return awaitCancellation()
        }
    }
}

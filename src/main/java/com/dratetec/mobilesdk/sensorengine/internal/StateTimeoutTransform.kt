/*
 * Drives state timeouts from a stream of data. When a config is present, it sends a config-change
 * reset and then one data reset per value through mapLatest into the timeout lambda, and the
 * lambda's results go downstream.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.StateTimeoutConfig
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart

internal class StateTimeoutTransform (
    private val processor: StateTimeoutProcessor,
    private val latestValue: Flow<BaseData>,
) {
    suspend operator fun invoke(downstream: FlowCollector<Any?>, config: StateTimeoutConfig?){
        if (config != null) {
            // Each data item resets the timer, and the config itself starts it.
            latestValue
                .map { StateTimeoutProcessor.ResetReason.DATA_RESET }
                .onStart { emit(StateTimeoutProcessor.ResetReason.CONFIG_CHANGE) }
                .mapLatest(TimeoutEventsLambda(processor, config))
                .let { downstream.emitAll(it) }
            return
        } else {
            // Without a config nothing is emitted, and the call suspends until the caller's
            // coroutine is cancelled.
            return awaitCancellation()
        }
    }
}

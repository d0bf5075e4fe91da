/*
 * Hands each BaseData item to FilterProcessor.processSafely along with the processor's current
 * configuration.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

internal class FilterEngineTransformerLambda(
    private val processor: FilterProcessor,
) {
    suspend fun invoke(data: BaseData) {
        // Read anew on every call, so each item gets the latest state.
        val configuration = processor.stateFlow.value
        FilterProcessor.processSafely(processor, data, configuration)
    }
}

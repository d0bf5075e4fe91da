/*
 * Base for a pipeline stage that keeps its current config in a state flow and applies process to
 * each item against that config.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.FilterState
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

abstract class PipelineHandle<CONFIG : FilterState>(val scope: CoroutineScope) {

    /**
     * Null until a config is assigned, so collectors first see null.
     */
    val stateFlow = MutableStateFlow<CONFIG?>(null)
    /**
     * Read-only view of the same flow for outside observers.
     */
    val state: StateFlow<CONFIG?> = stateFlow

    /**
     * By default each item of the upstream goes through [process] with the current config
     * (ProcessorTransformCollector, the ProcessorFlowSwitch's mode 0).
     */
    @Suppress("UNCHECKED_CAST")
    open fun stateTransform(): (Flow<BaseData>) -> Flow<BaseData> = { upstream ->
        flow { upstream.collect(ProcessorTransformCollector(this, this@PipelineHandle as PipelineHandle<FilterState>)) }
    }


    abstract suspend fun process(config: CONFIG, data: BaseData): Any
}

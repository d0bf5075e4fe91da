package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.FilterState
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class PipelineHandle<CONFIG : FilterState>(val scope: CoroutineScope) {

    /**
     * Null until a config is assigned.
     */
    val stateFlow = MutableStateFlow<CONFIG?>(null)
    /**
     * A read-only view of the same flow, for callers that must not set the config.
     */
    val state: StateFlow<CONFIG?> = stateFlow

    /**
     * By default the upstream is wrapped in a ProcessorFlowSwitch that is bound to this handle.
     */
    @Suppress("UNCHECKED_CAST")
    open fun stateTransform(): (Flow<BaseData>) -> Flow<BaseData> = { upstream ->
        ProcessorFlowSwitch(upstream, this, 0) as Flow<BaseData>
    }


    abstract suspend fun process(config: CONFIG, data: BaseData): Any
}

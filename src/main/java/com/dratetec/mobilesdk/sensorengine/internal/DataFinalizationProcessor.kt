package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.DataFinalizationConfig
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Data finalization: the state's configuration switches the [finalizer] on or off (off without a
 * configuration); the data itself passes on unchanged.
 */
class DataFinalizationProcessor(
    val finalizer: Finalizer,
    coroutineScope: CoroutineScope,
) : PipelineHandle<DataFinalizationConfig>(coroutineScope) {

    /** The configuration of the current state, null when it has none. */
    val configFlow = MutableStateFlow<DataFinalizationConfig?>(null)

    override suspend fun process(config: DataFinalizationConfig, data: BaseData): BaseData = data

    /** The finalization step this processor switches. */
    fun interface Finalizer {
        fun setEnabled(enabled: Boolean)
    }
}

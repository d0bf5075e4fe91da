package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.FilterEngineConfiguration
import app.sensing.ServerClock
import app.sensing.TupleSerializer
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the pipeline's tuples into the filter engine's tick file while the state's configuration
 * asks for it (writingTuples). Each tuple goes under its name, the class name in snake case without
 * "Tuple" (StartStopTuple is "start_stop"). Every item passes on unchanged.
 */
class FilterEngineProcessor(
    private val filterEngine: ServerClock,
    private val tupleSerializer: TupleSerializer,
    coroutineScope: CoroutineScope,
) : PipelineHandle<FilterEngineConfiguration>(coroutineScope) {

    override suspend fun process(config: FilterEngineConfiguration, data: BaseData): BaseData {
        if (config.writingTuples && data is Tuple) {
            filterEngine.storeValue(tupleName(data), tupleSerializer.serialize(data))
        }
        return data
    }

    companion object {
        fun tupleName(tuple: Tuple): String =
            tuple.javaClass.simpleName.removeSuffix("Tuple")
                .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2")
                .lowercase()
    }
}

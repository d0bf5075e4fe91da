package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.channelFlow
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData


/**
 * Body of a `flatMapLatest`: for non-null params emits all of a fresh flow built from them,
 * otherwise emits all of [source].
 */
internal class PabloFlatMapLatest(
    private val processor: PabloProcessor,
    private val source: Flow<*>,
) : suspend (FlowCollector<Any?>, PabloProcessor.PabloFlowParams?) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any?>, params: PabloProcessor.PabloFlowParams?) {
    val next: Flow<Any?> =
        if (params != null) {
          // A fresh flow for each params value; flatMapLatest cancels it when params change.
          @Suppress("UNCHECKED_CAST")
          channelFlow<BaseData> { PabloFlowProducer(params, processor, source as Flow<BaseData>).produce(this) }
        } else {
          // Null params fall back to the plain source instead of emitting nothing.
          source
        }
    collector.emitAll(next)
  }
}

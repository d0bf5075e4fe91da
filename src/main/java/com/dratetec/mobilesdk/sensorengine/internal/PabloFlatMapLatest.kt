package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow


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
          flow<Any?>(PabloParamsFlowLambda(params, processor, source))
        } else {
          // Null params fall back to the plain source instead of emitting nothing.
          source
        }
    collector.emitAll(next)
  }
}

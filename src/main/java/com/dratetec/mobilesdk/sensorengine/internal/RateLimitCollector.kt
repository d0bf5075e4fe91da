/*
 * Forwards source values to a collector, passing the first one at once and then at most the latest
 * value per period.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.take

class RateLimitCollector(private val periodMillis: Long, private val source: Flow<Any?>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        coroutineScope {
            // A single producer feeds a shared channel, so the sampling continues from where
            // take(1) stopped instead of collecting the source again.
            val values = produce { source.collect { send(it) } }.receiveAsFlow()
            // The first value passes at once, later ones are sampled once per period.
            collector.emitAll(values.take(1))
            collector.emitAll(values.sample(periodMillis))
        }
    }
}

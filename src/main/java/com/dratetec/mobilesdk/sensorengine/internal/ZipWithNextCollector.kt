/*
 * Forwards each value after the first as zipFunction applied to it and the value before it,
 * keeping that previous value in a shared reference; for inputs 1, 2, 3 and addition it emits 3,
 * then 5.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ZipWithNextCollector<T>(
    private val previous: Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<T>,
    private val zipFunction: (a: T, b: T) -> T,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val previousValue = previous.element
        // The first value has no predecessor and is only remembered
        if (previousValue !== UNINITIALIZED) {
            @Suppress("UNCHECKED_CAST")
            val aggregated = zipFunction(previousValue as T, value)
            downstream.emit(aggregated)
        }
        previous.element = value
    }
}

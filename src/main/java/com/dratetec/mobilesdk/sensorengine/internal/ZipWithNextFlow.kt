/*
 * Collects source through a ZipWithNextCollector with a fresh previous reference for each invoke,
 * so each collection starts from UNINITIALIZED and pairs only its own values; n source values give
 * n-1 outputs, and none for zero or one.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Held as the previous value until the first value arrives. */
internal val UNINITIALIZED = Any()

class ZipWithNextFlow<T>(
    private val source: Flow<T>,
    private val zipFunction: (a: T, b: T) -> T,
) {

    suspend operator fun invoke(collector: FlowCollector<T>) {
        val previous = Ref.ObjectRef<Any?>()
        previous.element = UNINITIALIZED
        source.collect(
            ZipWithNextCollector(
                previous = previous,
                downstream = collector,
                zipFunction = zipFunction,
            ),
        )
    }
}

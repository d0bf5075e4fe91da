/*
 * Property delegate that allows one assignment and throws on reads before it. Storage is an
 * AtomicReference seeded with a private sentinel, so null counts as a real value, and concurrent
 * first writes race through compareAndSet with one winner.
 */
package com.talvario.sdk.internal.util

import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class AssignOnceDelegate<T>(private val name: String) : ReadWriteProperty<Any?, T> {

    private class UnsetMarker private constructor() {
        companion object {
            val unset = UnsetMarker()
        }
    }

    private val value = AtomicReference<Any?>(UnsetMarker.unset)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val value = this.value.get()
        if (value == UnsetMarker.unset) {
            throw IllegalStateException("$name should be initialized before get.")
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // A second set throws even with the same value, because the reference no longer holds the
        // sentinel.
        if (!this.value.compareAndSet(UnsetMarker.unset, value)) {
            throw IllegalStateException("$name should be initialized once.")
        }
    }
}

internal fun <T> assignOnce(name: String): ReadWriteProperty<Any?, T> = AssignOnceDelegate(name)

package com.talvario.sdk.internal.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class CurrentValueDelegate<T>(
    flow: Flow<T>,
    scope: CoroutineScope
) : ReadOnlyProperty<Any?, T> {

    private lateinit var state: StateFlow<T>

    init {
        // Blocks the constructing thread until the flow emits its first value; a flow that never
        // emits hangs construction.
        runBlocking {
            state = flow.stateIn(scope)
        }
    }

    /**
     * Returns the latest value without suspending; collection keeps running in scope until it is
     * cancelled.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = state.value

}

/**
 * Helper function that converts [Flow] into [ReadOnlyProperty] via `stateIn`.
 *
 * Blocks until the flow emits its first value.
 *
 * @param scope scope in which the flow is collected
 * @return [ReadOnlyProperty]
 */
internal fun <T> Flow<T>.currentValue(scope: CoroutineScope): ReadOnlyProperty<Any?, T> =
    CurrentValueDelegate(this, scope)

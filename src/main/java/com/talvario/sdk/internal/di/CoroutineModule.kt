package com.talvario.sdk.internal.di

import com.talvario.sdk.util.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK's dispatchers and coroutine scopes.
 */
object CoroutineModule {
    fun provideDispatchers(): Dispatchers = Dispatchers()

    /** A scope for the SDK's own work; a failed job does not cancel the others. */
    fun provideCoroutineScope(dispatchers: Dispatchers): CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.default)

    /** The process-wide scope of work that lives as long as the SDK. */
    fun provideGlobalScope(): CoroutineScope = CoroutineScope(SupervisorJob() + kotlinx.coroutines.Dispatchers.Default)
}

package com.talvario.mobilesdk.core.internal.di.module

import com.talvario.mobilesdk.core.internal.Scope
import kotlinx.coroutines.CoroutineScope

/**
 * Bindings of the core's coroutine scope.
 */
internal class CoreModule {
    companion object {
        /** The coroutine scope the core's work runs in. */
        fun create(scope: Scope): CoroutineScope = scope
    }
}

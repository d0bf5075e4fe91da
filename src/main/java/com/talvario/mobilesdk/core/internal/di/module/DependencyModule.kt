/*
 * Holds one process-wide coroutine scope on the IO dispatcher.
 */
package com.talvario.mobilesdk.core.internal.di.module

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The coroutine scope the core's dependencies share.
 */
class DependencyModule {
    object Holder {
        /**
         * SupervisorJob keeps one failing child from cancelling the rest.
         */
        private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        @JvmStatic
        fun getInstance(): CoroutineScope = scope
    }
}

/*
 * Creates the DiContainer through one indirection, reached through get().
 */
package com.talvario.mobilesdk.core.internal.di

import android.content.Context
import com.talvario.mobilesdk.core.api.CmtCoreConfiguration

/**
 * Makes the core's container; tests may replace the provider.
 */
internal open class DiContainerProvider {
    /**
     * Builds a new container on every call, so callers keep the one they get.
     */
    open fun createContainer(configuration: CmtCoreConfiguration, context: Context): DiContainer =
        DiContainer(context, configuration)

    companion object {
        // @Volatile makes any write to instance visible to threads that later call get().
        @Volatile
        private var instance = DiContainerProvider()

        fun get(): DiContainerProvider = instance
    }
}

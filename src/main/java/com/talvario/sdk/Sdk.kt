package com.talvario.sdk

import android.content.Context
import com.talvario.sdk.types.ServiceConfiguration

/**
 * Builds the SDK once per process and hands out its graph.
 */
object Sdk {
    @Volatile
    private var core: SdkComponentImpl? = null

    /** Builds the SDK with the app's configuration; later calls return the first graph. */
    @JvmStatic
    @Synchronized
    fun init(context: Context, serviceConfiguration: ServiceConfiguration): SdkComponentImpl =
        core ?: SdkComponentImpl(context.applicationContext ?: context, serviceConfiguration).also {
            core = it
            it.start()
        }

    @JvmStatic
    fun isInitialized(): Boolean = core != null

    @JvmStatic
    fun throwIfNotInitialized() {
        check(isInitialized()) { "The SDK is not initialized: build the Model first" }
    }

    @JvmStatic
    fun core(): SdkComponentImpl = core ?: throw IllegalStateException("The SDK is not initialized: build the Model first")
}

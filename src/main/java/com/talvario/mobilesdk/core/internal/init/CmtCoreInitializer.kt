/*
 * Builds and starts the core SDK dependency container once per process. initCore uses a shared
 * AtomicBoolean to reject a second call, registers the caller's logger if one is given, and then
 * runs createCore inside an API call log that records the serialized configuration. buildCore asks
 * the container provider for a new container, starts its core and then registers the container
 * with CoreRegistrar.
 */
package com.talvario.mobilesdk.core.internal.init

import android.content.Context
import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.api.logging.CmtLogger
import com.talvario.mobilesdk.core.internal.CmtLoggerAdapter
import com.talvario.mobilesdk.core.internal.ConfigSerializer
import com.talvario.mobilesdk.core.internal.CoreRegistrar
import com.talvario.mobilesdk.core.internal.LoggerRegistry
import com.talvario.mobilesdk.core.internal.apilog.ApiLogger
import com.talvario.mobilesdk.core.internal.di.DiContainer
import com.talvario.mobilesdk.core.internal.di.DiContainerProvider
import com.talvario.mobilesdk.core.tminternal.apilog.logCall
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Set to true by the first initCore call; nothing in this file clears it.
 */
private val initialized = AtomicBoolean(false)

/**
 * Entry point for building the CMT core SDK dependency container.
 *
 * @see buildCore for internal DI setup and core startup.
 */
internal fun createCore(
    context: Context,
    configuration: CmtCoreConfiguration,
): DiContainer = buildCore(context, configuration)

private fun buildCore(
    context: Context,
    configuration: CmtCoreConfiguration,
): DiContainer =
    DiContainerProvider.get().createContainer(
        configuration = configuration,
        context = context,
    ).also { container ->
        container.core().start()
        // Registration runs after start, so CoreRegistrar receives a container whose core has
        // already been started.
        CoreRegistrar.register(container)
    }

/**
 * One-shot initialization of the core; a second call throws [IllegalStateException].
 */
internal fun initCore(
    context: Context,
    configuration: CmtCoreConfiguration,
    logger: CmtLogger?,
): DiContainer {
    // getAndSet reads and sets the flag in one atomic step, so only one of two concurrent callers
    // sees false. The flag stays set even if a later step throws.
    check(!initialized.getAndSet(true)) { "CmtCore is already initialized." }
    logger?.let {
        LoggerRegistry.registry.register(CmtLoggerAdapter(it))
    }
    val apiLog = ApiLogger("API.CmtCore")
    val configString = ConfigSerializer.serialize(configuration)
    // The result formatter returns an empty string, so the log records only the serialized
    // configuration and not the returned container.
    return apiLog.logCall(
        functionName = "initCore",
        parameters = mapOf(
            "configuration" to configString,
        ),
        resultFormatter = { "" },
    ) {
        createCore(context, configuration)
    }
}

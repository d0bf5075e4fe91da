package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.internal.di.DiContainer

/**
 * The core's internal API for the SDKs built on it: the parts of the container they share.
 */
class CoreRegistrar internal constructor(private val container: DiContainer) {
    fun authUserProfileManager(): AuthUserProfileManager = container.authUserProfileManager

    fun sdkVersions(): CoreSdkVersions = container.sdkVersions

    fun serverSync(): ServerSync = container.serverSync

    fun sessionActivator(): SessionActivator = container.sessionActivator

    companion object {
        @Volatile
        private var registrar: CoreRegistrar? = null

        internal fun register(container: DiContainer) {
            registrar = CoreRegistrar(container)
        }

        /** The registrar of the initialized core; throws before CmtCore.init. */
        @JvmStatic
        fun get(): CoreRegistrar = checkNotNull(registrar) { "CmtCore is not initialized." }
    }
}

/*
 * Static providers that build the core once from the service configuration and hand its managers,
 * HTTP client and internal services to the dependency graph. The internal services come from the
 * CoreRegistrar. provideCoreTmInternalApi does not use its core parameter, but requiring it makes
 * a graph that resolves parameters build the core before the registrar is fetched.
 */
package com.talvario.sdk.internal.di

import android.content.Context
import com.talvario.mobilesdk.core.api.CmtCore
import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.internal.AuthUserProfileManager
import com.talvario.mobilesdk.core.internal.CoreRegistrar
import com.talvario.mobilesdk.core.internal.SdkVersions
import com.talvario.mobilesdk.core.internal.ServerSync
import com.talvario.mobilesdk.core.internal.SessionActivator
import com.talvario.sdk.CLog
import com.talvario.mobilesdk.core.api.logging.CmtLogger
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.types.ServiceConfiguration
import okhttp3.OkHttpClient

/**
 * Bindings of the core SDK the SDK is built on.
 */
class OneCmtCoreModule {
    /**
     * provideCmtCore passes a null API key or a null app version to the core as an empty string;
     * the endpoint goes through unchanged.
     */
    companion object {
        /** Builds the core with the app's key and server; its log goes to the SDK's log. */
        fun provideCmtCore(context: Context, serviceConfiguration: ServiceConfiguration, configuration: Configuration): CmtCore =
            CmtCore.init(
                context,
                CmtCoreConfiguration(
                    apiKey = serviceConfiguration.cmtApiKey ?: "",
                    endpoint = serviceConfiguration.endpoint,
                    appVersion = configuration.appVersion ?: "",
                ),
                object : CmtLogger {
                    // Only entries that carry a throwable reach the SDK log, all at warning level
                    // whatever their level; every other entry is dropped.
                    override fun log(level: Int, tag: String, message: String, throwable: Throwable?) {
                        if (throwable != null) CLog.w(tag, message, throwable)
                    }
                },
            )

        /**
         * These return the core's own instances, so every consumer shares the same manager and
         * client.
         */
        fun provideAuthenticationManager(core: CmtCore): AuthenticationManager = core.authenticationManager

        fun provideAppInfoManager(core: CmtCore): AppInfoManager = core.appInfoManager

        fun provideOkHttpClient(core: CmtCore): OkHttpClient = core.okHttpClient

        @Suppress("UNUSED_PARAMETER")
        fun provideCoreTmInternalApi(core: CmtCore): CoreRegistrar = CoreRegistrar.get()

        fun provideAuthUserProfileManager(internalApi: CoreRegistrar): AuthUserProfileManager = internalApi.authUserProfileManager()

        fun provideSdkVersions(internalApi: CoreRegistrar): SdkVersions = internalApi.sdkVersions()

        fun provideServerSync(internalApi: CoreRegistrar): ServerSync = internalApi.serverSync()

        fun provideSessionActivator(internalApi: CoreRegistrar): SessionActivator = internalApi.sessionActivator()
    }
}

/*
 * Builds the core's object graph in declaration order, since each property initializer can only
 * use the ones above it. One Scope, one database and one AuthStorage are shared by the session,
 * login and pass-through paths. Two HTTP clients come out of it: a base client for the login
 * calls, and okHttpClient, which adds the session header and is the one CmtCore hands out.
 * CmtCore.start() launches the stored-session restore on the shared scope.
 */
package com.talvario.mobilesdk.core.internal.di

import android.content.Context
import com.talvario.mobilesdk.core.api.CmtCore
import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.internal.ApiClient
import com.talvario.mobilesdk.core.internal.AppInfoManagerImpl
import com.talvario.mobilesdk.core.internal.AuthManagerFactory
import com.talvario.mobilesdk.core.internal.AuthStorage
import com.talvario.mobilesdk.core.internal.AuthUserProfileManager
import com.talvario.mobilesdk.core.internal.Clock
import com.talvario.mobilesdk.core.internal.LocaleInfo
import com.talvario.mobilesdk.core.internal.LoginService
import com.talvario.mobilesdk.core.internal.OkHttpClientFactory
import com.talvario.mobilesdk.core.internal.RequiredPermissionsManager
import com.talvario.mobilesdk.core.internal.Scope
import com.talvario.mobilesdk.core.internal.CoreSdkVersions
import com.talvario.mobilesdk.core.internal.ServerSync
import com.talvario.mobilesdk.core.internal.SessionActivator
import com.talvario.mobilesdk.core.internal.SessionManagerFactory
import com.talvario.mobilesdk.core.internal.SessionStorage
import com.talvario.mobilesdk.core.internal.database.CoreDatabase
import com.talvario.mobilesdk.core.internal.di.module.SdkVersionFactory
import com.talvario.mobilesdk.core.internal.network.common.interceptor.AuthHeadersInterceptor
import com.talvario.mobilesdk.core.internal.network.common.interceptor.CommonHeadersInterceptor
import com.talvario.mobilesdk.core.internal.network.common.interceptor.ServerErrorInterceptor
import com.talvario.mobilesdk.core.internal.session.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Everything the core is made of, built once for the process.
 */
internal class DiContainer(
    context: Context,
    val configuration: CmtCoreConfiguration,
) {
    /**
     * One scope is shared by the session manager, the auth storage, the auth manager and start().
     */
    private val scope = Scope()
    private val database = CoreDatabase.create(context)
    private val clock = Clock.SYSTEM

    val sessionManager: SessionManager =
        SessionManagerFactory.createSessionManager(scope, SessionStorage(database.getSessionTokenDao()), clock)
    val authUserProfileManager = AuthUserProfileManager()
    /**
     * Registers the core itself under CORE_SDK_NAME, so getSdkVersions includes it before any
     * other SDK registers.
     */
    val sdkVersions = CoreSdkVersions().apply { registerSdk(CORE_SDK_NAME, SdkVersionFactory.getVersion()) }
    /**
     * This is added to the base client below. okHttpClient is built from that client and carries
     * the same interceptors, so answers on both clients feed the server time.
     */
    val serverSync = ServerSync()
    /**
     * Shared by SessionActivator and the auth manager, so a pass-through login and a PIN login
     * store their session in the same place.
     */
    private val authStorage = AuthStorage(scope, sessionManager, authUserProfileManager)
    val sessionActivator = SessionActivator(authStorage)
    val appInfoManager: AppInfoManager = AppInfoManagerImpl(database.getDeviceIdDao())

    /** Common headers and error parsing: the client of the login calls, which have no session. */
    private val baseClient: OkHttpClient = OkHttpClientFactory.createClient(
        OkHttpClient.Builder()
            .addInterceptor(
                CommonHeadersInterceptor(
                    configuration, appInfoManager,
                    RequiredPermissionsManager(configuration, SdkVersionFactory.getVersion()), LocaleInfo()
                )
            )
            .addInterceptor(serverSync)
            .build(),
        ServerErrorInterceptor(),
    )

    /** The client of calls made for the logged-in user: the base client with the session header. */
    val okHttpClient: OkHttpClient = baseClient.newBuilder()
        .apply { interceptors().add(0, AuthHeadersInterceptor { sessionManager }) }
        .build()

    private val loginService: LoginService = Retrofit.Builder()
        .baseUrl(configuration.endpoint.trimEnd('/') + "/")
        .client(baseClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(LoginService::class.java)

    /**
     * ApiClient wraps the session-carrying client, and logout resets it after clearing the stored
     * session.
     */
    val authenticationManager: AuthenticationManager = AuthManagerFactory.createAuthManager(
        scope, Dispatchers.IO, loginService, authStorage, ApiClient(okHttpClient)
    )

    /**
     * The getters forward to the container, so every caller sees the same instances.
     */
    private val core = object : CmtCore {
        override val authenticationManager get() = this@DiContainer.authenticationManager
        override val appInfoManager get() = this@DiContainer.appInfoManager
        override val okHttpClient get() = this@DiContainer.okHttpClient

        override fun start() {
            // This launches the restore and returns before it finishes.
            scope.launch { authStorage.restore() }
        }
    }

    fun core(): CmtCore = core

    companion object {
        /**
         * This is the same string as SdkVersionInfo.name.
         */
        const val CORE_SDK_NAME = "cmt_core"
    }
}

package com.talvario.mobilesdk.core.api

import android.content.Context
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.logging.CmtLogger
import com.talvario.mobilesdk.core.internal.init.initCore
import okhttp3.OkHttpClient

/**
 * The core SDK: authentication, the app's device identity and the HTTP client that carries the
 * common and session headers.
 */
interface CmtCore {
    val authenticationManager: AuthenticationManager
    val appInfoManager: AppInfoManager
    val okHttpClient: OkHttpClient

    /** Restores the stored session, so a logged-in user stays logged in across starts. */
    fun start()

    companion object {
        /** Builds the core once per process; a second call throws [IllegalStateException]. */
        @JvmStatic
        @JvmOverloads
        fun init(context: Context, configuration: CmtCoreConfiguration, logger: CmtLogger? = null): CmtCore =
            initCore(context, configuration, logger).core()
    }
}

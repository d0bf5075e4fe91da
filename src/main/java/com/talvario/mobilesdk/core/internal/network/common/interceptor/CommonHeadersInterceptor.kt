package com.talvario.mobilesdk.core.internal.network.common.interceptor

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.internal.LocaleInfo
import com.talvario.mobilesdk.core.internal.RequiredPermissionsManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor that adds common SDK headers to outgoing requests.
 *
 * @param coreConfiguration The core configuration.
 * @param appInfoManager Manager for retrieving device ID.
 * @param versionInfo Source of the version header value.
 * @param localeInfo Provider for locale.
 * @see AuthHeadersInterceptor
 * @see ServerErrorInterceptor
 */
internal class CommonHeadersInterceptor(
    private val coreConfiguration: CmtCoreConfiguration,
    private val appInfoManager: AppInfoManager,
    private val versionInfo: RequiredPermissionsManager,
    private val localeInfo: LocaleInfo,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Blocks the OkHttp thread until the device id resolves.
        val deviceId = runBlocking {
            appInfoManager.deviceId()
        }
        // header() replaces any existing value with the same name instead of adding a second one.
        val newRequest: Request = request.newBuilder()
            .header("X-Cmt-Api-Key", coreConfiguration.apiKey)
            .header("X-Cmt-Deviceid", deviceId)
            .header("X-Cmt-Version", versionInfo.version())
            .header("X-Cmt-Locale", localeInfo.locale())
            .build()
        return chain.proceed(newRequest)
    }
}

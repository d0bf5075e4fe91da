package com.talvario.mobilesdk.core.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the server's time from the Date header of every answer the core receives.
 */
class ServerSync : TimeProvider, Interceptor {
    private val lastServerTime = MutableStateFlow<Long?>(null)

    override fun serverTime(): Flow<Long> = lastServerTime.filterNotNull()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        response.headers.getDate("Date")?.let { lastServerTime.value = it.time }
        return response
    }
}

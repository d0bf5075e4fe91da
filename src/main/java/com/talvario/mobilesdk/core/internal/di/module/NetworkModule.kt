package com.talvario.mobilesdk.core.internal.di.module

import com.talvario.mobilesdk.core.internal.network.common.interceptor.ServerErrorInterceptor
import okhttp3.OkHttpClient

/**
 * Builds the core's HTTP clients.
 */
internal object NetworkModule {
    /** The given client with the interceptor that turns error answers into ServerError. */
    fun provideClient(client: OkHttpClient, serverErrorInterceptor: ServerErrorInterceptor): OkHttpClient =
        client.newBuilder().addInterceptor(serverErrorInterceptor).build()
}

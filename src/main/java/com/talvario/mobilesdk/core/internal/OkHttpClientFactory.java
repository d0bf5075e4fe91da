/*
 * Dagger factory for an OkHttpClient: get() resolves a base client and a ServerErrorInterceptor
 * from its providers and hands both to NetworkModule.provideClient through createClient.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.di.module.NetworkModule;
import com.talvario.mobilesdk.core.internal.network.common.interceptor.ServerErrorInterceptor;

public final class OkHttpClientFactory implements dagger.internal.Factory<okhttp3.OkHttpClient> {
    private final javax.inject.Provider<ServerErrorInterceptor> interceptorProvider;
    private final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

    /**
     * Parameters come client first, interceptor second, while the fields are declared the other
     * way round; callers of create() must follow the parameter order.
     */
    public OkHttpClientFactory(javax.inject.Provider<okhttp3.OkHttpClient> clientProvider, javax.inject.Provider<ServerErrorInterceptor> interceptorProvider) {
        this.clientProvider = clientProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static okhttp3.OkHttpClient createClient(okhttp3.OkHttpClient okHttpClient, ServerErrorInterceptor serverErrorInterceptor) {
        okhttp3.OkHttpClient client = NetworkModule.INSTANCE.provideClient(okHttpClient, serverErrorInterceptor);
        // Dagger's check throws a NullPointerException if provideClient returned null, so a null
        // never reaches injection sites.
        dagger.internal.Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    public static OkHttpClientFactory create(javax.inject.Provider<okhttp3.OkHttpClient> clientProvider, javax.inject.Provider<ServerErrorInterceptor> interceptorProvider) {
        return new OkHttpClientFactory(clientProvider, interceptorProvider);
    }

    @Override
    public okhttp3.OkHttpClient get() {
        return createClient(this.clientProvider.get(), this.interceptorProvider.get());
    }
}

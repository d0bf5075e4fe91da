package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.di.module.NetworkModule;
import com.talvario.mobilesdk.core.internal.network.common.interceptor.ServerErrorInterceptor;

/**
 * Each get() rebuilds the client through NetworkModule.provideClient with the current interceptor.
 * Nothing is cached here.
 */
public final class OkHttpClientFactory implements a8.c_2<okhttp3.t> {
    private final n8.a_2<ServerErrorInterceptor> interceptorProvider;
    private final n8.a_2<okhttp3.t> clientProvider;

    /**
     * The constructor takes the client before the interceptor, the reverse of field order.
     * create() follows the constructor's order.
     */
    public OkHttpClientFactory(n8.a_2<okhttp3.t> clientProvider, n8.a_2<ServerErrorInterceptor> interceptorProvider) {
        this.clientProvider = clientProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static okhttp3.t createClient(okhttp3.t okHttpClient, ServerErrorInterceptor serverErrorInterceptor) {
        okhttp3.t client = NetworkModule.INSTANCE.provideClient(okHttpClient, serverErrorInterceptor);
        z3.a_2.C(client);
        return client;
    }

    public static OkHttpClientFactory create(n8.a_2<okhttp3.t> clientProvider, n8.a_2<ServerErrorInterceptor> interceptorProvider) {
        return new OkHttpClientFactory(clientProvider, interceptorProvider);
    }

    @Override
    public okhttp3.t get() {
        return createClient(this.clientProvider.get(), this.interceptorProvider.get());
    }
}

package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.auth.AuthManager;

import kotlinx.coroutines.b0;

/**
 * Each get() builds a new AuthManager from fresh values of all five held objects. Nothing is
 * cached here, so whoever holds this factory decides whether one instance is shared.
 */
public final class AuthManagerFactory implements a8.c_2<AuthManager> {
    private final n8.a_2<Scope> scopeProvider;
    private final n8.a_2<b0> dispatcherProvider;
    private final n8.a_2<LoginService> loginServiceProvider;
    private final n8.a_2<AuthStorage> storageProvider;
    private final n8.a_2<ApiClient> clientProvider;

    public AuthManagerFactory(n8.a_2<Scope> scopeProvider, n8.a_2<b0> dispatcherProvider, n8.a_2<LoginService> loginServiceProvider, n8.a_2<AuthStorage> storageProvider, n8.a_2<ApiClient> clientProvider) {
        this.scopeProvider = scopeProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loginServiceProvider = loginServiceProvider;
        this.storageProvider = storageProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Lets callers build an AuthManager from values they already have, without the held objects.
     * The argument order mirrors the AuthManager constructor.
     */
    public static AuthManager createAuthManager(Scope scope, b0 coroutineDispatcher, LoginService loginService, AuthStorage authStorage, ApiClient apiClient) {
        return new AuthManager(scope, coroutineDispatcher, loginService, authStorage, apiClient);
    }

    public static AuthManagerFactory create(n8.a_2<Scope> scopeProvider, n8.a_2<b0> dispatcherProvider, n8.a_2<LoginService> loginServiceProvider, n8.a_2<AuthStorage> storageProvider, n8.a_2<ApiClient> clientProvider) {
        return new AuthManagerFactory(scopeProvider, dispatcherProvider, loginServiceProvider, storageProvider, clientProvider);
    }

    @Override
    public AuthManager get() {
        return createAuthManager(this.scopeProvider.get(), this.dispatcherProvider.get(), this.loginServiceProvider.get(), this.storageProvider.get(), this.clientProvider.get());
    }
}

/*
 * Dagger factory that builds an AuthManager from five dependencies. The constructor or create()
 * stores one provider per dependency, and each get() pulls a value from every provider and passes
 * them to createAuthManager. The static createAuthManager lets code that already holds the
 * dependencies build the manager without any providers.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.auth.AuthManager;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthManagerFactory implements dagger.internal.Factory<AuthManager> {
    private final javax.inject.Provider<Scope> scopeProvider;
    private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;
    private final javax.inject.Provider<LoginService> loginServiceProvider;
    private final javax.inject.Provider<AuthStorage> storageProvider;
    private final javax.inject.Provider<ApiClient> clientProvider;

    /**
     * Providers are stored, not resolved, so no dependency is created until get() runs.
     */
    public AuthManagerFactory(javax.inject.Provider<Scope> scopeProvider, javax.inject.Provider<CoroutineDispatcher> dispatcherProvider, javax.inject.Provider<LoginService> loginServiceProvider, javax.inject.Provider<AuthStorage> storageProvider, javax.inject.Provider<ApiClient> clientProvider) {
        this.scopeProvider = scopeProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loginServiceProvider = loginServiceProvider;
        this.storageProvider = storageProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Argument order must match the AuthManager constructor: scope, dispatcher, login service,
     * storage, API client.
     */
    public static AuthManager createAuthManager(Scope scope, CoroutineDispatcher coroutineDispatcher, LoginService loginService, AuthStorage authStorage, ApiClient apiClient) {
        return new AuthManager(scope, coroutineDispatcher, loginService, authStorage, apiClient);
    }

    public static AuthManagerFactory create(javax.inject.Provider<Scope> scopeProvider, javax.inject.Provider<CoroutineDispatcher> dispatcherProvider, javax.inject.Provider<LoginService> loginServiceProvider, javax.inject.Provider<AuthStorage> storageProvider, javax.inject.Provider<ApiClient> clientProvider) {
        return new AuthManagerFactory(scopeProvider, dispatcherProvider, loginServiceProvider, storageProvider, clientProvider);
    }

    @Override
    public AuthManager get() {
        // Each call resolves all five providers in constructor order and returns a fresh
        // AuthManager; nothing is cached here.
        return createAuthManager(this.scopeProvider.get(), this.dispatcherProvider.get(), this.loginServiceProvider.get(), this.storageProvider.get(), this.clientProvider.get());
    }
}

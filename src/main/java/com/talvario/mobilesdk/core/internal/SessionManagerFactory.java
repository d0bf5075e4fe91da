/*
 * Dagger factory for SessionManager: it keeps providers for the scope, session storage and clock,
 * and each get() resolves all three and builds a new SessionManager through createSessionManager.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.session.SessionManager;

public final class SessionManagerFactory implements dagger.internal.Factory<SessionManager> {
    private final javax.inject.Provider<Scope> scopeProvider;
    private final javax.inject.Provider<SessionStorage> storageProvider;
    private final javax.inject.Provider<Clock> clockProvider;

    /**
     * Nothing is resolved at construction; each provider is read only when get() runs.
     */
    public SessionManagerFactory(javax.inject.Provider<Scope> scopeProvider, javax.inject.Provider<SessionStorage> storageProvider, javax.inject.Provider<Clock> clockProvider) {
        this.scopeProvider = scopeProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
    }

    public static SessionManager createSessionManager(Scope scope, SessionStorage sessionStorage, Clock clock) {
        return new SessionManager(scope, sessionStorage, clock);
    }

    public static SessionManagerFactory create(javax.inject.Provider<Scope> scopeProvider, javax.inject.Provider<SessionStorage> storageProvider, javax.inject.Provider<Clock> clockProvider) {
        return new SessionManagerFactory(scopeProvider, storageProvider, clockProvider);
    }

    @Override
    public SessionManager get() {
        // Every call yields a distinct SessionManager; this class holds no instance to share
        // between calls.
        return createSessionManager(this.scopeProvider.get(), this.storageProvider.get(), this.clockProvider.get());
    }
}

package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.session.SessionManager;

/**
 * Each get() builds a new SessionManager from the current scope, storage and clock. Nothing is
 * cached here.
 */
public final class SessionManagerFactory implements a8.c_2<SessionManager> {
    private final n8.a_2<Scope> scopeProvider;
    private final n8.a_2<SessionStorage> storageProvider;
    private final n8.a_2<Clock> clockProvider;

    public SessionManagerFactory(n8.a_2<Scope> scopeProvider, n8.a_2<SessionStorage> storageProvider, n8.a_2<Clock> clockProvider) {
        this.scopeProvider = scopeProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * The argument order mirrors the SessionManager constructor. Callers with ready values can use
     * this without the held objects.
     */
    public static SessionManager createSessionManager(Scope scope, SessionStorage sessionStorage, Clock clock) {
        return new SessionManager(scope, sessionStorage, clock);
    }

    public static SessionManagerFactory create(n8.a_2<Scope> scopeProvider, n8.a_2<SessionStorage> storageProvider, n8.a_2<Clock> clockProvider) {
        return new SessionManagerFactory(scopeProvider, storageProvider, clockProvider);
    }

    @Override
    public SessionManager get() {
        return createSessionManager(this.scopeProvider.get(), this.storageProvider.get(), this.clockProvider.get());
    }
}

/*
 * Dagger factory that turns a Scope, drawn from an injected provider, into a CoroutineScope
 * through CoreModule.Companion.create; because it holds a provider, each instance is built by
 * create(provider) instead of being a shared singleton.
 */
package com.talvario.mobilesdk.core.internal.di.module;

import com.talvario.mobilesdk.core.internal.Scope;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeFactory implements dagger.internal.Factory<CoroutineScope> {
    private final javax.inject.Provider<Scope> provider;

    public ScopeFactory(javax.inject.Provider<Scope> provider) {
        this.provider = provider;
    }

    @Override
    public final CoroutineScope get() {
        // The provider is asked on every get, so this factory caches neither the Scope nor the
        // resulting CoroutineScope.
        return createScope(this.provider.get());
    }

    public static ScopeFactory create(javax.inject.Provider<Scope> provider) {
        return new ScopeFactory(provider);
    }

    public static CoroutineScope createScope(Scope scope) {
        CoroutineScope result = CoreModule.Companion.create(scope);
        // Throws if CoreModule returns null rather than injecting it.
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

package com.talvario.mobilesdk.core.internal.di.module;

import com.talvario.mobilesdk.core.internal.Scope;

import kotlinx.coroutines.b0;

/**
 * Unlike the other factories, this one has no shared instance and asks the provider for a Scope on
 * every get().
 */
public final class ScopeFactory implements a8.c_2<b0> {
    private final n8.a_2<Scope> provider;

    public ScopeFactory(n8.a_2<Scope> provider) {
        this.provider = provider;
    }

    @Override
    public final b0 get() {
        return createScope(this.provider.get());
    }

    public static ScopeFactory create(n8.a_2<Scope> provider) {
        return new ScopeFactory(provider);
    }

    public static b0 createScope(Scope scope) {
        b0 result = CoreModule.Companion.create(scope);
        z3.a_2.C(result);
        return result;
    }
}

/*
 * A factory that hands out a fresh ScopeImpl on each get, provide or create call; the factory
 * itself is a single instance held by a nested class.
 */
package com.talvario.mobilesdk.core.internal.di.module;

import com.talvario.mobilesdk.core.internal.Scope;
import com.talvario.mobilesdk.core.internal.ScopeImpl;

/**
 * Supplies Scope objects, a new ScopeImpl on every call.
 */
public final class ScopeImplFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return provide();
    }

    public final Scope provide() {
        return create();
    }

    public static Scope create() {
        return new ScopeImpl();
    }

    public static ScopeImplFactory getInstance() {
        return Holder.getInstance();
    }

    public static final class Holder {
        /**
         * Created when Holder is first initialized, which the JVM does once and thread-safely.
         */
        private static final ScopeImplFactory INSTANCE = new ScopeImplFactory();

        private Holder() {
        }

        public static ScopeImplFactory getInstance() {
            return INSTANCE;
        }
    }
}

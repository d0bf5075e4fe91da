package com.talvario.mobilesdk.core.internal.di.module;

import kotlinx.coroutines.b0;
import kotlinx.coroutines.x0_2;

public final class DispatcherFactory implements a8.c_2 {

    @Override
    public final Object get() {
        return provide();
    }

    public final b0 provide() {
        return create();
    }

    public static DispatcherFactory getInstance() {
        return Holder.getInstance();
    }

    /**
     * Returns a static field instead of constructing anything, so every call yields the same
     * object.
     */
    public static b0 create() {
        return x0_2.a;
    }

    public static final class Holder {
        private static final DispatcherFactory INSTANCE = new DispatcherFactory();

        private Holder() {
        }

        public static DispatcherFactory getInstance() {
            return INSTANCE;
        }
    }
}

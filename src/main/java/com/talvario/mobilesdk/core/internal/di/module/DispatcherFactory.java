/*
 * Dagger factory that supplies a CoroutineDispatcher; get, provide and the static create all
 * resolve to Dispatchers.IO, and the nested Holder keeps one shared factory instance.
 */
package com.talvario.mobilesdk.core.internal.di.module;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return provide();
    }

    public final CoroutineDispatcher provide() {
        return create();
    }

    public static DispatcherFactory getInstance() {
        return Holder.getInstance();
    }

    public static CoroutineDispatcher create() {
        // Dispatchers.IO is the library's shared dispatcher for blocking work, so each call
        // returns that same dispatcher rather than building a new thread pool.
        return Dispatchers.getIO();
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

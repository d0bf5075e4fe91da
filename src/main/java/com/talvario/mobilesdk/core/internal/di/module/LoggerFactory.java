/*
 * Dagger factory that supplies a Logger; get and provide call the static create, which builds a
 * LoggerImpl, and the nested Holder keeps the one shared factory instance.
 */
package com.talvario.mobilesdk.core.internal.di.module;

import com.talvario.mobilesdk.core.internal.Logger;
import com.talvario.mobilesdk.core.internal.LoggerImpl;

public final class LoggerFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return provide();
    }

    public final Logger provide() {
        return create();
    }

    public static LoggerFactory getInstance() {
        return Holder.getInstance();
    }

    public static Logger create() {
        // A new LoggerImpl per call, so whether callers share one logger depends on how the
        // component scopes this binding.
        return new LoggerImpl();
    }

    public static final class Holder {
        private static final LoggerFactory INSTANCE = new LoggerFactory();

        private Holder() {
        }

        public static LoggerFactory getInstance() {
            return INSTANCE;
        }
    }
}

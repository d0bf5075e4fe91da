/*
 * Dagger factory that supplies a ServerErrorInterceptor; get and provide call the static create,
 * and the nested Holder keeps one shared factory instance.
 */
package com.talvario.mobilesdk.core.internal.network.common.interceptor;

public final class InterceptorFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return provide();
    }

    public final ServerErrorInterceptor provide() {
        return create();
    }

    public static InterceptorFactory getInstance() {
        return InterceptorFactory.Holder.getInstance();
    }

    public static ServerErrorInterceptor create() {
        // A new interceptor per call, so any state it holds is never shared between callers
        // through this factory.
        return new ServerErrorInterceptor();
    }

    public static final class Holder {
        private static final InterceptorFactory INSTANCE = new InterceptorFactory();

        private Holder() {
        }

        public static InterceptorFactory getInstance() {
            return INSTANCE;
        }
    }
}

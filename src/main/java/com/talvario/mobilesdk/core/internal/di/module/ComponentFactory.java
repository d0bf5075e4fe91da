/*
 * Dagger factory that hands out a new TransportImpl, typed as Transport, on each request; get,
 * provide and the static create all end in the same constructor call.
 */
package com.talvario.mobilesdk.core.internal.di.module;

import com.talvario.mobilesdk.core.internal.Transport;
import com.talvario.mobilesdk.core.internal.TransportImpl;

public final class ComponentFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return provide();
    }

    public final Transport provide() {
        return create();
    }

    public static ComponentFactory getInstance() {
        return ComponentFactory.Holder.getInstance();
    }

    public static Transport create() {
        return new TransportImpl();
    }

    public static final class Holder {
        /**
         * The JVM initializes Holder on first access, so this single factory instance is created
         * once and shared by every getInstance caller.
         */
        private static final ComponentFactory INSTANCE = new ComponentFactory();

        private Holder() {
        }

        public static ComponentFactory getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Dagger factory that supplies CoreSingleton.INSTANCE as the CoreService binding; get and provide
 * both route to the static create, and the factory itself is one instance held in the nested
 * Holder.
 */
package com.talvario.mobilesdk.core.internal.di.module;

import com.talvario.mobilesdk.core.internal.CoreService;
import com.talvario.mobilesdk.core.internal.CoreSingleton;

public final class CoreInstanceFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return create();
    }

    public static CoreInstanceFactory getInstance() {
        return Holder.getInstance();
    }

    public final CoreService provide() {
        return create();
    }

    public static CoreService create() {
        CoreSingleton coreSingleton = CoreSingleton.INSTANCE;
        // A null INSTANCE makes this throw at provision time instead of letting null be injected
        // into dependents, so every successful call returns that same static object.
        dagger.internal.Preconditions.checkNotNullFromProvides(coreSingleton);
        return coreSingleton;
    }

    public static final class Holder {
        private static final CoreInstanceFactory INSTANCE = new CoreInstanceFactory();

        private Holder() {
        }

        public static CoreInstanceFactory getInstance() {
            return INSTANCE;
        }
    }
}

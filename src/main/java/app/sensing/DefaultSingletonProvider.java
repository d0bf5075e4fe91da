package app.sensing;

import dagger.internal.Factory;

/**
 * Dagger factory that returns the shared JsonPackerAdapter.Factory on every get call.
 */
public final class DefaultSingletonProvider implements Factory {
    @Override
    public final Object get() {
        return JsonPackerAdapter.Factory;
    }

    public static final class SingletonHolder {
        public static final DefaultSingletonProvider instance = new DefaultSingletonProvider();
    }
}

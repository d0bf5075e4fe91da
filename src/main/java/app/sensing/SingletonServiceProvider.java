package app.sensing;

import dagger.internal.Factory;

/**
 * Dagger Factory whose get() always returns the single SingletonService.INSTANCE. Holder keeps one
 * shared factory.
 */
public final class SingletonServiceProvider implements Factory {

    public static final class Holder {
        public static final SingletonServiceProvider INSTANCE = new SingletonServiceProvider();
    }

    @Override
    public final Object get() {
        return SingletonService.INSTANCE;
    }
}

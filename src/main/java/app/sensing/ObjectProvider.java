package app.sensing;

import dagger.internal.Factory;

/**
 * Dagger Factory that creates a new DefaultModel on each get(). Holder keeps one shared factory
 * instance.
 */
public final class ObjectProvider implements Factory {

    public static final class Holder {
        public static final ObjectProvider INSTANCE = new ObjectProvider();
    }

    @Override
    public final Object get() {
        return new DefaultModel();
    }
}

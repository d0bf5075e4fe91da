/*
 * Dagger factory that creates a new FilterEngineLoggerAdapter on each get(), while InstanceHolder
 * keeps one shared factory.
 */
package app.sensing;

public final class FilterEngineLoggerFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final FilterEngineLoggerFactory INSTANCE = new FilterEngineLoggerFactory();
    }

    @Override
    public final Object get() {
        return new FilterEngineLoggerAdapter();
    }
}

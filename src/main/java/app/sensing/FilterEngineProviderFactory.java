/*
 * Dagger factory that creates a new FilterEngineProvider on each get(), while InstanceHolder keeps
 * one shared factory.
 */
package app.sensing;

public final class FilterEngineProviderFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final FilterEngineProviderFactory INSTANCE = new FilterEngineProviderFactory();
    }

    @Override
    public final Object get() {
        return new FilterEngineProvider();
    }
}

package app.sensing;

/**
 * Each get() returns a new FilterEngineProvider. Only the factory instance is shared.
 */
public final class FilterEngineProviderFactory implements a8.c_2 {

    public static final class InstanceHolder {
        public static final FilterEngineProviderFactory INSTANCE = new FilterEngineProviderFactory();
    }

    @Override
    public final Object get() {
        return new FilterEngineProvider();
    }
}

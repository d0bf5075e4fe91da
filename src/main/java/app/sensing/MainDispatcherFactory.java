package app.sensing;

/**
 * Shared factory instance; get calls a6.d.c anew and caches nothing.
 */
public final class MainDispatcherFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final MainDispatcherFactory instance = new MainDispatcherFactory();
    }

    @Override
    public final Object get() {
        return a6.d.c(kotlinx.coroutines.Dispatchers.a);
    }
}

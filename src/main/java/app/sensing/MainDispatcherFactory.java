package app.sensing;

/**
 * Shared factory instance; get calls a6.d.c anew and caches nothing.
 */
public final class MainDispatcherFactory implements a8.c_2 {

    public static final class InstanceHolder {
        public static final MainDispatcherFactory instance = new MainDispatcherFactory();
    }

    @Override
    public final Object get() {
        return a6.d.c(kotlinx.coroutines.m0_2.a);
    }
}

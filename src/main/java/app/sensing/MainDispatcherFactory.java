package app.sensing;

/**
 * Shared factory instance; get builds a new main-thread CoroutineScope and caches nothing.
 */
public final class MainDispatcherFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final MainDispatcherFactory instance = new MainDispatcherFactory();
    }

    @Override
    public final Object get() {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
    }
}

/*
 * Dagger factory whose get() returns the process-wide GlobalScope singleton, so every consumer
 * shares one scope.
 */
package app.sensing;

public final class GlobalScopeProvider implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final GlobalScopeProvider INSTANCE = new GlobalScopeProvider();
    }

    @Override
    public Object get() {
        return kotlinx.coroutines.GlobalScope.INSTANCE;
    }
}

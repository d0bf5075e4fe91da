/*
 * A Dagger factory that builds a new NullSensorSource on every get(). InstanceHolder keeps one
 * shared factory, loaded on first access.
 */
package app.sensing;

public final class NullSensorSourceProvider implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return new NullSensorSource();
    }

    public static final class InstanceHolder {
        public static final NullSensorSourceProvider INSTANCE = new NullSensorSourceProvider();
    }
}

/*
 * Dagger factory that is shared as one holder instance and builds a new DefaultCollectorSource on
 * every get.
 */
package app.sensing;

public final class DefaultCollectorSourceFactory implements dagger.internal.Factory {
    public static final class InstanceHolder {
        public static final DefaultCollectorSourceFactory INSTANCE = new DefaultCollectorSourceFactory();
    }

    @Override
    public Object get() {
        return new DefaultCollectorSource();
    }
}

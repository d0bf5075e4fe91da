/*
 * Dagger factory that returns a fresh SensorHolder from each get(), while InstanceHolder keeps one
 * shared factory.
 */
package app.sensing;

public final class SensorHolderFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final SensorHolderFactory INSTANCE = new SensorHolderFactory();
    }

    @Override
    public final Object get() {
        return new SensorHolder();
    }
}

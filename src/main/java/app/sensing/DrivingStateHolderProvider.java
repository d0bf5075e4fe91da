/*
 * A Dagger factory that builds a new DrivingStateHolder on every get(). InstanceHolder keeps one
 * shared factory, created when that holder class is first loaded.
 */
package app.sensing;

public final class DrivingStateHolderProvider implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return new DrivingStateHolder();
    }

    public static final class InstanceHolder {
        public static final DrivingStateHolderProvider INSTANCE = new DrivingStateHolderProvider();
    }
}

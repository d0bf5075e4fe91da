/*
 * Dagger factory that builds a new DeviceClassNames on each get(), while InstanceHolder keeps one
 * shared factory.
 */
package app.sensing;

public final class DeviceClassNamesFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final DeviceClassNamesFactory INSTANCE = new DeviceClassNamesFactory();
    }

    @Override
    public final Object get() {
        return new DeviceClassNames();
    }
}

package app.sensing;

/**
 * Each get() returns a new BluetoothDeviceMapper. Only the factory instance is shared.
 */
public final class BluetoothMapperFactory implements dagger.internal.Factory<BluetoothMapper> {

    public static final class InstanceHolder {
        public static final BluetoothMapperFactory INSTANCE = new BluetoothMapperFactory();
    }

    @Override
    public final BluetoothMapper get() {
        return new BluetoothDeviceMapper();
    }
}

package app.sensing;

import dagger.internal.InstanceFactory;

public final class ClockProvider implements InstanceFactory {

    public static final class ClockHolder {
        public static final ClockProvider INSTANCE = new ClockProvider();
    }

    @Override
    public final Object get() {
        return new BluetoothDeviceMapper();
    }
}

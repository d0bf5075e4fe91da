/*
 * Dagger factory whose get() builds a new BluetoothDeviceMapper on each call; ClockHolder.INSTANCE
 * holds one shared factory.
 */
package app.sensing;

import dagger.internal.Factory;

public final class ClockProvider implements Factory {

    public static final class ClockHolder {
        public static final ClockProvider INSTANCE = new ClockProvider();
    }

    @Override
    public final Object get() {
        return new BluetoothDeviceMapper();
    }
}

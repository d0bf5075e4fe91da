/*
 * Builds one BluetoothSpy per session from the given source and sink, a new BluetoothDeviceMapper
 * and a clock.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.BluetoothSpy;

public final class DefaultBluetoothSpyFactory implements BluetoothSpyFactory {
    public final ProviderHolder engineSource;

    public DefaultBluetoothSpyFactory(ProviderHolder providerHolder) {
        this.engineSource = providerHolder;
    }

    @Override
    public final BluetoothSpy createSession(BluetoothFlowSource source, PayloadSink sink) {
        BluetoothDeviceMapper deviceMapper = new BluetoothDeviceMapper();
        // The clock is fetched from the held provider on every call, not cached here.
        TimestampSource clock = this.engineSource.provider.get();
        return new BluetoothSpy(source, sink, deviceMapper, clock);
    }
}

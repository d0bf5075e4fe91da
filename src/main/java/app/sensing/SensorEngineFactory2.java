package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.BluetoothSpy;

public final class SensorEngineFactory2 implements BluetoothSpyFactory {
    public final ProviderHolder engineSource;

    public SensorEngineFactory2(ProviderHolder providerHolder) {
        this.engineSource = providerHolder;
    }

    @Override
    public final BluetoothSpy createSession(BluetoothFlowSource session, PayloadSink tracker) {
        BluetoothDeviceMapper stampConverter = new BluetoothDeviceMapper();
        TimestampSource clock = this.engineSource.provider.get();
        return new BluetoothSpy(session, tracker, stampConverter, clock);
    }
}

package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.TrackingSession;

public final class SensorEngineFactory2 implements SessionFactory4 {
    public final ProviderHolder engineSource;

    public SensorEngineFactory2(ProviderHolder providerHolder) {
        this.engineSource = providerHolder;
    }

    @Override
    public final TrackingSession createSession(BluetoothFlowSource session, SessionTracker tracker) {
        BluetoothDeviceMapper stampConverter = new BluetoothDeviceMapper();
        TimestampSource clock = this.engineSource.provider.get();
        return new TrackingSession(session, tracker, stampConverter, clock);
    }
}

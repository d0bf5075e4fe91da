package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.MagnetometerSpy;

import javax.inject.Provider;

/**
 * Builds a magnetometer spy per call, with the event mapper read from the holder.
 */
public final class DefaultMagnetometerSpyFactory implements MagnetometerSpyFactory {
    public final Provider<EventMapper> holder;

    public DefaultMagnetometerSpyFactory(Provider<EventMapper> holder) {
        this.holder = holder;
    }

    @Override
    public final MagnetometerSpy create(MagnetometerSource source, PayloadSink payloadSink) {
        EventMapper eventMapper = holder.get();
        return new MagnetometerSpy(source, payloadSink, eventMapper);
    }
}

package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.MagnetometerSpy;

import javax.inject.Provider;

/**
 * Builds a magnetometer spy per call, with the event mapper read from the holder.
 */
public final class DefaultMagnetometerSpyFactory implements MagnetometerSpyFactory {
    public final androidx.lifecycle.v_2 holder;

    public DefaultMagnetometerSpyFactory(androidx.lifecycle.v_2 holder) {
        this.holder = holder;
    }

    @Override
    public final MagnetometerSpy create(MagnetometerSource source, PayloadSink payloadSink) {
        // The holder's field is used as a provider of the event mapper. The cast fails at runtime
        // if it holds anything else.
        EventMapper eventMapper = (EventMapper) ((Provider) holder.a).get();
        return new MagnetometerSpy(source, payloadSink, eventMapper);
    }
}

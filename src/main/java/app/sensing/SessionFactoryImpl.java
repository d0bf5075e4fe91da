/*
 * Builds a new PhoneStateSpy on each call. Each spy pairs the given counter source and payload
 * sink with a PhoneDataCodec fetched from the holder's factory at that moment.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.PhoneStateSpy;

public final class SessionFactoryImpl implements PhoneStateSpyFactory {
    public final DependencyHolder phoneDataProvider;

    public SessionFactoryImpl(DependencyHolder dependencyHolder) {
        this.phoneDataProvider = dependencyHolder;
    }

    @Override
    public PhoneStateSpy createSession(CounterSource counterSource, PayloadSink payloadSink) {
        return new PhoneStateSpy(counterSource, payloadSink, (PhoneDataCodec) this.phoneDataProvider.factory.get());
    }
}

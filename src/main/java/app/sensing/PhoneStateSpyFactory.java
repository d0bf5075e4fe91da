package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.PhoneStateSpy;

/**
 * Creates a PhoneStateSpy from a CounterSource and a PayloadSink.
 */
public interface PhoneStateSpyFactory {
    PhoneStateSpy createSession(CounterSource counterSource, PayloadSink payloadSink);
}

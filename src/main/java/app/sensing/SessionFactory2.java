package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.qs;

public interface SessionFactory2 {
    /**
     * Builds a session bound to the given counter source and payload sink.
     */
    qs createSession(CounterSource counterSource, PayloadSink payloadSink);
}

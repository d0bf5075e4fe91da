package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.DisplaySpy;

/**
 * Builds a DisplaySpy over a display state source, recording to the given sink.
 */
public interface ConnectionFactory {
   DisplaySpy create(DisplayStateSource displayStateSource, PayloadSink payloadSink);
}

package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.DisplaySpy;

/**
 * Builds a DisplaySpy over a display state source that records to a payload sink.
 */
public interface ConnectionFactory {
   DisplaySpy create(DisplayStateSource spec, PayloadSink context);
}

package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.MagnetometerSpy;

/**
 * Creates the trigger sensor's spy (a MagnetometerSpy) bound to a sensor flow source and a payload sink.
 */
public interface ComponentFactory2 {
    MagnetometerSpy create(SensorFlowSource source, PayloadSink sink);
}

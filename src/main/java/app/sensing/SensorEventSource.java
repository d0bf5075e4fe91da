package app.sensing;

import android.hardware.SensorEvent;

/**
 * Maps each SensorEvent of the given sensor type through function1 into a flow.
 */
public interface SensorEventSource {
    <T> kotlinx.coroutines.flow.d<T> observe(int i, SensorConfiguration sensorConfiguration, w8.l_2<? super SensorEvent, ? extends T> function1);
}

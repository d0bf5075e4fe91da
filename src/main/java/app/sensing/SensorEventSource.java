/*
 * Supplies a Flow of values built from SensorEvents by the given function, for an int i and a
 * SensorConfiguration.
 */
package app.sensing;

import android.hardware.SensorEvent;

public interface SensorEventSource {
    <T> kotlinx.coroutines.flow.Flow<T> observe(int i, SensorConfiguration sensorConfiguration, kotlin.jvm.functions.Function1<? super SensorEvent, ? extends T> function1);
}

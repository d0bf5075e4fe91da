/*
 * Declares how to build an Android SensorEvent from a timestamp, values, accuracy and sensor type;
 * the reflection exceptions it declares reach the caller.
 */
package app.sensing;

import android.hardware.SensorEvent;

import java.lang.reflect.InvocationTargetException;

public interface PlaybackSensorEventFactory {
   SensorEvent create(long timestamp, float[] values, int accuracy, int sensorType) throws IllegalAccessException, InstantiationException, InvocationTargetException;
}

/*
 * Creates a SensorEvent for a given valueSize and lets the declared reflective exceptions reach
 * the caller.
 */
package app.sensing;

import android.hardware.SensorEvent;

import java.lang.reflect.InvocationTargetException;

public interface BlankSensorEventFactory {
    SensorEvent createEvent(int valueSize) throws IllegalAccessException, InstantiationException, InvocationTargetException;
}

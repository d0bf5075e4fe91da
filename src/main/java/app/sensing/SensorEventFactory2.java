package app.sensing;

import android.hardware.SensorEvent;

import java.lang.reflect.InvocationTargetException;

public interface SensorEventFactory2 {
    /**
     * Declares three reflection exceptions, so every caller must handle or rethrow them.
     */
    SensorEvent createEvent(int i) throws IllegalAccessException, InstantiationException, InvocationTargetException;
}

/*
 * Converts in both directions between an Android SensorEvent and its recorded form. Rebuilding a
 * SensorEvent declares reflection exceptions, so callers must handle them.
 */
package app.sensing;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedSensorData;

import java.lang.reflect.InvocationTargetException;

public interface SensorEventMapper {
    RecordedSensorData toRecorded(SensorEvent sensorEvent);

    SensorEvent fromRecorded(RecordedSensorData recordedSensorData) throws IllegalAccessException, InstantiationException, InvocationTargetException;
}

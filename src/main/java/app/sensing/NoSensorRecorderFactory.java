/*
 * Dagger factory with one shared instance in InstanceHolder. Each get call returns a new
 * NoSensorRecorder rather than a cached one.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.NoSensorRecorder;

public final class NoSensorRecorderFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final NoSensorRecorderFactory instance = new NoSensorRecorderFactory();
    }

    @Override
    public final Object get() {
        return new NoSensorRecorder();
    }
}

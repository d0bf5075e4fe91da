package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.NoSensorRecorder;

/**
 * Shared factory instance; each get creates a separate recorder.
 */
public final class LpFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final LpFactory instance = new LpFactory();
    }

    @Override
    public final Object get() {
        return new NoSensorRecorder();
    }
}

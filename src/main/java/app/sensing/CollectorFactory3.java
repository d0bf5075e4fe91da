package app.sensing;

import dagger.internal.Factory;

/**
 * Only the factory is shared. Each get() creates a new SensorEventMapper2.
 */
public final class CollectorFactory3 implements Factory {

    public static final class InstanceHolder {

        public static final CollectorFactory3 instance = new CollectorFactory3();
    }

    @Override
    public final Object get() {
        return new SensorEventMapper2();
    }
}

/*
 * Dagger factory that creates a new SensorEventMapper2 on each get(), with its single factory
 * instance kept in InstanceHolder.
 */
package app.sensing;

import dagger.internal.Factory;

public final class SensorEventMapperFactory implements Factory {

    public static final class InstanceHolder {

        public static final SensorEventMapperFactory instance = new SensorEventMapperFactory();
    }

    @Override
    public final Object get() {
        return new SensorEventMapper2();
    }
}

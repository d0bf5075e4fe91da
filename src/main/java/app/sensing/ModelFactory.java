package app.sensing;

import dagger.internal.Factory;

/**
 * Only the factory is shared. Each get() returns a new SensorFlowAdapter over a new SensorFlowImpl.
 */
public final class ModelFactory implements Factory {

    public static final class InstanceHolder {

        public static final ModelFactory instance = new ModelFactory();
    }

    @Override
    public final Object get() {
        return new SensorFlowAdapter(new com.talvario.sdk.sensorflow.SensorFlowImpl());
    }
}

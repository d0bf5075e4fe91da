/*
 * Dagger factory that builds a new NoOpSensorFlowListener on every get(); NoOpHolder.INSTANCE
 * holds one shared factory.
 */
package app.sensing;

import dagger.internal.Factory;

public final class NoOpProvider implements Factory {

    public static final class NoOpHolder {
        public static final NoOpProvider INSTANCE = new NoOpProvider();
    }

    @Override
    public final Object get() {
        return new NoOpSensorFlowListener();
    }
}

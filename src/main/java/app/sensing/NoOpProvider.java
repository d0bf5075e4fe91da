package app.sensing;

import dagger.internal.InstanceFactory;

public final class NoOpProvider implements InstanceFactory {

    public static final class NoOpHolder {
        public static final NoOpProvider INSTANCE = new NoOpProvider();
    }

    @Override
    public final Object get() {
        return new NoOpState();
    }
}

/*
 * Dagger factory that builds a new EngineModule on every get(); InstanceHolder keeps a single
 * shared factory.
 */
package app.sensing;

import dagger.internal.Factory;

public final class EngineModuleFactory implements Factory {

    public static final class InstanceHolder {

        public static final EngineModuleFactory instance = new EngineModuleFactory();
    }

    @Override
    public final Object get() {
        return new EngineModule();
    }
}

/*
 * Dagger factory that returns a fresh ProvidedModule from each get(), while InstanceHolder keeps
 * one shared factory.
 */
package app.sensing;

public final class ProvidedModuleFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final ProvidedModuleFactory INSTANCE = new ProvidedModuleFactory();
    }

    @Override
    public final Object get() {
        return new ProvidedModule();
    }
}

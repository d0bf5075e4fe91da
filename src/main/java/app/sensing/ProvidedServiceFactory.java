/*
 * Dagger factory that returns a fresh ProvidedService from each get(), while InstanceHolder keeps
 * one shared factory.
 */
package app.sensing;

public final class ProvidedServiceFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final ProvidedServiceFactory INSTANCE = new ProvidedServiceFactory();
    }

    @Override
    public final Object get() {
        return new ProvidedService();
    }
}

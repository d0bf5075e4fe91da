/*
 * Dagger factory whose get builds a new DefaultService on every call; the nested Holder keeps one
 * shared factory, created when Holder is first used.
 */
package app.sensing;

import dagger.internal.Factory;

public final class DefaultServiceFactory implements Factory {

    public static final class Holder {
        public static final DefaultServiceFactory instance = new DefaultServiceFactory();
    }

    @Override
    public final Object get() {
        return new DefaultService();
    }
}

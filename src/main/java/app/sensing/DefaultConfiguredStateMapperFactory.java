/*
 * Dagger factory that returns a new DefaultConfiguredStateMapper on each get, while Holder keeps
 * one shared factory instance.
 */
package app.sensing;

import dagger.internal.Factory;

public final class DefaultConfiguredStateMapperFactory implements Factory {
    @Override
    public final Object get() {
        return new DefaultConfiguredStateMapper();
    }

    public static final class Holder {
        public static final DefaultConfiguredStateMapperFactory INSTANCE = new DefaultConfiguredStateMapperFactory();
    }
}

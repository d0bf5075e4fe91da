/*
 * Dagger factory that returns a new UnitConverter on each get, while Holder keeps one shared
 * factory.
 */
package app.sensing;

import dagger.internal.Factory;

public final class UnitConverterFactory implements Factory {
    @Override
    public final Object get() {
        return new UnitConverter();
    }

    public static final class Holder {
        public static final UnitConverterFactory INSTANCE = new UnitConverterFactory();
    }
}

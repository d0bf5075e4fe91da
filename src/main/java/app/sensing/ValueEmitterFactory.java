/*
 * Dagger factory that builds a new ValueEmitter on each get; Holder keeps one shared factory
 * instance.
 */
package app.sensing;

public final class ValueEmitterFactory implements dagger.internal.Factory {

    public static final class Holder {
        public static final ValueEmitterFactory INSTANCE = new ValueEmitterFactory();
    }

    @Override
    public final Object get() {
        return new ValueEmitter();
    }
}

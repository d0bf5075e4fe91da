/*
 * Dagger factory that supplies the CoroutineScope returned by DependencyModule.Holder.getInstance;
 * get and provide route to the static create, and the nested Holder keeps one shared factory
 * instance.
 */
package com.talvario.mobilesdk.core.internal.di.module;

public final class DependencyFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return provide();
    }

    public final kotlinx.coroutines.CoroutineScope provide() {
        return create();
    }

    public static DependencyFactory getInstance() {
        return DependencyFactory.Holder.getInstance();
    }

    public static kotlinx.coroutines.CoroutineScope create() {
        kotlinx.coroutines.CoroutineScope dependency = DependencyModule.Holder.getInstance();
        // Throws if the holder hands back null, so a null scope never reaches the dependency
        // graph.
        dagger.internal.Preconditions.checkNotNullFromProvides(dependency);
        return dependency;
    }

    public static final class Holder {
        private static final DependencyFactory INSTANCE = new DependencyFactory();

        private Holder() {
        }

        public static DependencyFactory getInstance() {
            return INSTANCE;
        }
    }
}

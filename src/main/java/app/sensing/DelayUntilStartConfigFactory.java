/*
 * Dagger factory that exposes the non-state-change filter of the TupleFilters singleton as the
 * DelayUntilStartConfig binding.
 */
package app.sensing;

import dagger.internal.Preconditions;

import com.dratetec.mobilesdk.sensorengine.internal.TupleFilters;

import dagger.internal.Factory;

public final class DelayUntilStartConfigFactory implements Factory {
    @Override
    public final Object get() {
        DelayUntilStartConfig config = TupleFilters.INSTANCE.getNonStateChangeFilter();
        // A null filter throws NullPointerException here instead of entering the graph.
        Preconditions.checkNotNull(config);
        return config;
    }

    public static final class Holder {
        public static final DelayUntilStartConfigFactory INSTANCE = new DelayUntilStartConfigFactory();
    }
}

/*
 * Dagger factory whose get builds a new DefaultTracker on every call; the nested Holder keeps one
 * shared factory, created when Holder is first used.
 */
package app.sensing;

import dagger.internal.Factory;

public final class DefaultTrackerFactory implements Factory {

    public static final class Holder {
        public static final DefaultTrackerFactory instance = new DefaultTrackerFactory();
    }

    @Override
    public final Object get() {
        return new DefaultTracker();
    }
}

package com.talvario.drivewell.util;

/**
 * The small functional types the app's Rx helpers take: a producer run on a background thread
 * and a consumer of its result.
 */
public final class RX {

    private RX() {
    }

    /**
     * Takes one value, on the thread the helper delivers it on.
     */
    public interface Consumer<T> {
        void accept(T value);
    }

    /**
     * Produces one value; it may block and may fail.
     */
    public interface Producer<T> {
        T get() throws Exception;
    }
}

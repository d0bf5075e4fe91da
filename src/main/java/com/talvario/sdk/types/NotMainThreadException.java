package com.talvario.sdk.types;

/**
 * A main-thread call was made from another thread.
 */
public class NotMainThreadException extends IllegalStateException {
    public NotMainThreadException() {
        super("Must be called on the main thread");
    }
}

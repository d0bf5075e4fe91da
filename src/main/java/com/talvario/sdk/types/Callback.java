package com.talvario.sdk.types;

/**
 * Receives the result of an SDK call on the main thread.
 */
public interface Callback<T> {
    void post(T value);
}

package com.talvario.sdk.types;

/**
 * Callback of a server request that the task scheduler may queue, skip, or answer with a logout.
 */
public abstract class QueuedNetworkCallback<T> implements Callback<T> {
    /** The request was queued to run later. */
    public void enqueued() {
    }

    /** The request was not sent, because its answer would change nothing. */
    public void skipped() {
    }

    /** The server refused the session; the user has been logged out. */
    public void deauthorized(T response) {
    }
}

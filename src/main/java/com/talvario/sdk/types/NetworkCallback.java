package com.talvario.sdk.types;

/**
 * A queued-request callback that only wants the answer.
 */
public abstract class NetworkCallback<T> extends QueuedNetworkCallback<T> {
    public static final String TAG = "NetworkCallback";
}

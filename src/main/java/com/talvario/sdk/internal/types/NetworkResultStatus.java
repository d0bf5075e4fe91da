package com.talvario.sdk.internal.types;

/**
 * Outcome of one request to the app server.
 */
public enum NetworkResultStatus {
    SUCCESS,
    /** No answer: no network, or the connection failed. */
    NETWORK_FAILURE,
    /** The server answered with an error status. */
    SERVER_ERROR
}

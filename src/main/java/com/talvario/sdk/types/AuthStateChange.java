package com.talvario.sdk.types;

/**
 * Posted on the bus when the user logs in or out.
 */
public enum AuthStateChange {
    AUTHENTICATED, DEREGISTERED
}

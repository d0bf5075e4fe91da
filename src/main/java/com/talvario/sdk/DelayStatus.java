package com.talvario.sdk;

/**
 * What to do with a sensed tag now.
 */
public enum DelayStatus {
    CONNECT_NOW,
    DELAY_CONNECTION,
    DO_NOT_CONNECT
}

package com.talvario.sdk.types;

/**
 * Whether the recording service runs.
 */
public enum ServiceRunningState {
    RUNNING, NOT_RUNNING
}

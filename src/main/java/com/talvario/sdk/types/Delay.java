package com.talvario.sdk.types;

/**
 * How a scheduled request may be delayed: NONE runs it now, OK lets the scheduler wait, FORCED runs it even when a recent answer is cached.
 */
public enum Delay {
    NONE, OK, FORCED
}

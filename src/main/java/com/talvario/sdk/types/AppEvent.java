package com.talvario.sdk.types;

/**
 * Events of the app posted on the bus.
 */
public enum AppEvent {
    PUSHED_INITIAL_LOCATION
}

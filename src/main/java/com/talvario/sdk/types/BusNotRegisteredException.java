package com.talvario.sdk.types;

/**
 * A manager was used before it registered with the bus.
 */
public class BusNotRegisteredException extends IllegalStateException {
    public BusNotRegisteredException() {
        super("Manager not registered with the bus");
    }
}

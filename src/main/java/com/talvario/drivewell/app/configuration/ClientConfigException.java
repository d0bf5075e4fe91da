package com.talvario.drivewell.app.configuration;

/** A configuration could not be fetched or read; wraps the cause. */
public class ClientConfigException extends RuntimeException {
    public ClientConfigException(Throwable cause) {
        super(cause);
    }
}

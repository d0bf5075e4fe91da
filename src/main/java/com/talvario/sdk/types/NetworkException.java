package com.talvario.sdk.types;

/**
 * A request that got an HTTP error answer (or none: httpCode 0).
 */
public class NetworkException extends RuntimeException {
    public int httpCode;

    public NetworkException() {
    }

    public NetworkException(int httpCode) {
        super("HTTP " + httpCode);
        this.httpCode = httpCode;
    }
}

package com.talvario.sdk.types;

/**
 * An SDK failure that the caller cannot recover from.
 */
public class CmtRuntimeException extends RuntimeException {
    public CmtRuntimeException(String message) {
        super(message);
    }
}

/*
 * Maps the server's integer error codes to constants; fromKey is the lookup both error-body
 * deserializers use.
 */
package com.talvario.sdk.types;

/**
 * The server's error codes (the "error_code" of an error body).
 */
public enum AppServerErrorCode {
    UNKNOWN(0),
    UNIQUENESS_FAILURE(1),
    INVALID_REQUEST(2),
    UNKNOWN_USER(3),
    INVALID_PIN(4),
    EXPIRED_PIN(5),
    FORBIDDEN(6),
    ALREADY_REGISTERED(7),
    INSUFFICIENT_BALANCE(8),
    POLICY_NOT_UNIQUE(9),
    NOT_AUTHORIZED(10),
    NOT_FOUND(11),
    ALREADY_ACTIVATED(12),
    INTERNAL_ERROR(500);

    private final int key;

    AppServerErrorCode(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    /**
     * Scans values() in order; any key not listed, such as 404, falls back to UNKNOWN rather than
     * failing, so a new server code never breaks parsing.
     */
    public static AppServerErrorCode fromKey(int key) {
        for (AppServerErrorCode code : values()) {
            if (code.key == key) {
                return code;
            }
        }
        return UNKNOWN;
    }
}

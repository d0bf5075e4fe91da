package com.talvario.sdk.types;

/**
 * The server's error codes (the "error_code" of an error body).
 */
public enum AppServerErrorCode {
    UNKNOWN(0),
    UNIQUENESS_FAILURE(1),
    INVALID_REQUEST(2),
    NOT_FOUND(3),
    ALREADY_REGISTERED(4),
    INVALID_PIN(5),
    EXPIRED_PIN(6),
    CONFLICT(7),
    POLICY_NOT_UNIQUE(8),
    ALREADY_ACTIVATED(9),
    NOT_AUTHORIZED(10),
    INTERNAL_ERROR(11);

    private final int key;

    AppServerErrorCode(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public static AppServerErrorCode fromKey(int key) {
        for (AppServerErrorCode code : values()) {
            if (code.key == key) {
                return code;
            }
        }
        return UNKNOWN;
    }
}

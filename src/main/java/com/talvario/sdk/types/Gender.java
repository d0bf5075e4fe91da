package com.talvario.sdk.types;

/**
 * A user's gender as the server writes it.
 */
public enum Gender {
    male,
    female
}

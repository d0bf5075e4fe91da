package com.talvario.sdk.types;

/**
 * The genders a profile may carry, as the server writes them.
 */
public final class Gender {
    public static final String male = "male";
    public static final String female = "female";

    private Gender() {
    }
}

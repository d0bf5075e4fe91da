package com.talvario.drivewell.types;

/**
 * What the user logs in with. The configured integer is 0 for email and 1 for a mobile number
 * (SMS); any other value means email.
 */
public enum LoginIdentifier {
    EMAIL,
    SMS;

    public static LoginIdentifier identifierFrom(int type) {
        return type == 1 ? SMS : EMAIL;
    }
}

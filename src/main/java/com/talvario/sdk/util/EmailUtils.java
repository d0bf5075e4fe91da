/*
 * Validates typed addresses with one pattern that must match the whole text, and treats null as
 * invalid.
 */
package com.talvario.sdk.util;

import java.util.regex.Pattern;

/**
 * Checks of e-mail addresses typed by the user.
 */
public final class EmailUtils {
    private static final Pattern EMAIL = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    private EmailUtils() {
    }

    public static boolean isValidEmail(CharSequence email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}

// Stand-in for the StringUtils of the AWS Android SDK core (com.amazonaws:aws-android-sdk-core), which this registry does not serve.
package com.amazonaws.util;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null, empty, or whitespace only. */
    public static boolean isBlank(CharSequence cs) {
        if (cs == null) {
            return true;
        }
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}

package com.talvario.sdk.util;

import java.util.Locale;

/**
 * String helpers of the SDK's logs and requests.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The device's language as a tag, e.g. "en-US". */
    public static String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    /** The first and last four characters of a secret or long id, for logs. */
    public static String getShortenedString(String value) {
        if (value == null) {
            return "null";
        }
        if (value.length() <= 8) {
            return value;
        }
        return value.substring(0, 4) + "..." + value.substring(value.length() - 4);
    }

    public static String getHex(byte[] bytes) {
        return getHex(bytes, "");
    }

    /** The bytes as lower-case hex pairs joined by the separator. */
    public static String getHex(byte[] bytes, String separator) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * (2 + separator.length()));
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(String.format(Locale.US, "%02x", bytes[i] & 0xff));
        }
        return sb.toString();
    }
}

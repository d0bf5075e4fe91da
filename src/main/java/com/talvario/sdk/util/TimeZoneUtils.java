package com.talvario.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formats of the server.
 */
public final class TimeZoneUtils {
    /** ISO 8601 in UTC with milliseconds, e.g. 2024-05-01T12:30:00.000Z. Not thread-safe: lock it. */
    public static final SimpleDateFormat ISO_8610_DATEFORMAT = utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
    };

    private TimeZoneUtils() {
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Parses the ISO 8601 forms the server writes; a time without a zone is UTC. Returns null when
     * no form matches.
     */
    public static Date parseIso8601(String value) {
        if (value == null) {
            return null;
        }
        String normalized = value.trim();
        if (normalized.endsWith("Z")) {
            normalized = normalized.substring(0, normalized.length() - 1) + "+00:00";
        }
        for (String pattern : PARSE_PATTERNS) {
            try {
                SimpleDateFormat format = utc(pattern);
                format.setLenient(false);
                return format.parse(normalized);
            } catch (ParseException | IllegalArgumentException ignored) {
                // try the next form
            }
        }
        return null;
    }
}

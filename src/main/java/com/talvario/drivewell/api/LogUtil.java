/*
 * Joins tag and message with no separator between them and logs the result at info level under the
 * given category.
 */
package com.talvario.drivewell.api;

import com.talvario.sdk.CLog;

public final class LogUtil {
    public static void logWithTag(String tag, String message, String category) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(message);
        CLog.i(category, sb.toString());
    }
}

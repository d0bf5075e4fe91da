/*
 * Static wrappers over android.util.Log, one pair for each level, with and without a throwable;
 * nothing is filtered or buffered.
 */
package com.talvario.sdk;

import android.util.Log;

/**
 * The SDK's log: every line goes to android.util.Log under the caller's tag.
 */
public final class CLog {
    private CLog() {
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.v(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg, Throwable tr) {
        Log.v(tag, String.valueOf(msg), tr);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /**
     * Debug line naming the method it comes from: "method: message".
     */
    public static void di(String tag, String method, String msg) {
        // String concatenation already turns a null into "null", so a method of "start" with a
        // null msg logs "start: null".
        Log.d(tag, method + ": " + msg);
    }
}

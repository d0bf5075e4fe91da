package com.talvario.sdk.util;

import com.talvario.sdk.CLog;

/**
 * Logs an uncaught exception to the SDK's log before the handler that was installed before it
 * (the system's, or a crash reporter's) gets it.
 */
public class CMTUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "UncaughtException";

    private final Thread.UncaughtExceptionHandler previous;

    private CMTUncaughtExceptionHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /** Installs the handler once; later calls leave it as it is. */
    public static synchronized void install() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CMTUncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CMTUncaughtExceptionHandler(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CLog.e(TAG, "uncaught in " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}

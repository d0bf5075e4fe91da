package com.talvario.sdk.util;

import android.os.HandlerThread;

import com.talvario.sdk.CLog;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The SDK's worker threads.
 */
public final class ConcurrentUtils {
    private static final String TAG = "ConcurrentUtils";
    private static MonitoredHandlerThread schedulerThread;

    private ConcurrentUtils() {
    }

    /** A scheduler on one shared SDK worker thread, for work that must run in order. */
    public static synchronized Scheduler getScheduler() {
        if (schedulerThread == null) {
            schedulerThread = new MonitoredHandlerThread("CmtSdkScheduler", true);
            schedulerThread.start();
        }
        return AndroidSchedulers.from(schedulerThread.getLooper());
    }

    /**
     * A handler thread that logs what escapes from its work; a critical one passes it on as any
     * uncaught exception, the others end quietly.
     */
    public static class MonitoredHandlerThread extends HandlerThread {
        private final boolean critical;

        public MonitoredHandlerThread(String name, boolean critical) {
            super(name);
            this.critical = critical;
        }

        @Override
        public void run() {
            try {
                super.run();
            } catch (RuntimeException e) {
                CLog.e(TAG, "uncaught in " + getName(), e);
                if (critical) {
                    throw e;
                }
            }
        }
    }
}

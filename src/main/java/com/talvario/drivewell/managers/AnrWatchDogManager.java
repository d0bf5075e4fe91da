/*
 * Reports app-not-responding events from ANRWatchDog: each event collects the names, states and
 * stack traces of threads that are BLOCKED or TIMED_WAITING, logs the text, and adds it to the
 * Crashlytics log when enabled.
 */
package com.talvario.drivewell.managers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.talvario.sdk.CLog;
import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;



import java.util.Map;

public class AnrWatchDogManager implements ANRWatchDog.ANRListener {
    private static final String TAG = "AnrWatchDogManager";

    private final boolean mIsCrashLyticsEnabled;
    /**
     * Reused per report and replaced at the end of each one.
     */
    private StringBuilder mThreadStateSb = new StringBuilder();

    public AnrWatchDogManager(boolean isCrashLyticsEnabled) {
        mIsCrashLyticsEnabled = isCrashLyticsEnabled;
    }

    @Override
    public void onAppNotResponding(ANRError error) {
        Map<Thread, StackTraceElement[]> threads = Thread.getAllStackTraces();
        mThreadStateSb.append("ANR WATCHDOG:").append("\n");
        for (Map.Entry en : threads.entrySet()) {
            // Only threads with a non-empty stack in the BLOCKED or TIMED_WAITING state are
            // written; RUNNABLE and WAITING threads are left out.
            if (en.getValue() != null &&
                    ((StackTraceElement[]) en.getValue()).length > 0 &&
                    (((Thread) en.getKey()).getState().equals(Thread.State.BLOCKED) ||
                            ((Thread) en.getKey()).getState().equals(Thread.State.TIMED_WAITING))) {
                mThreadStateSb
                        .append("\n")
                        .append("Name: ")
                        .append(((Thread) en.getKey()).getName())
                        .append("\n")
                        .append("State: ")
                        .append(((Thread) en.getKey()).getState())
                        .append("\n");
                for (int i = 0; i < ((StackTraceElement[]) en.getValue()).length; i++) {
                    mThreadStateSb.append(((StackTraceElement[]) en.getValue())[i]).append("\n");
                }
                mThreadStateSb.append("\n");

            }
        }
        String anrData = mThreadStateSb.toString();
        CLog.e(TAG, anrData);
        if (mIsCrashLyticsEnabled) {
            // append the report to the crash reporter's log
            FirebaseCrashlytics.getInstance().log(anrData);
        }
        // A fresh builder keeps this report's text out of the next one.
        mThreadStateSb = new StringBuilder();
    }
}

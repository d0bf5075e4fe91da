package com.talvario.sdk;

import android.os.SystemClock;

import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.QueuedNetworkCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Runs the model's server tasks: one task of a kind at a time, and a task that may wait
 * (Delay.OK) not again while its last answer is fresh.
 */
public class TaskScheduler {
    private static final String TAG = "TaskScheduler";
    /** How long an answer counts as fresh for Delay.OK. */
    static final long FRESH_MILLIS = 60_000L;

    private final Set<String> running = new HashSet<>();
    private final Map<String, Long> lastSuccess = new HashMap<>();

    /** Runs the task now unless one of its kind runs, or (Delay.OK) its last answer is fresh. */
    public synchronized <T extends com.talvario.sdk.types.AppServerResponse> void runTask(
            AppServerAsyncTask<?, T> task, Delay delay, QueuedNetworkCallback<T> callback) {
        String tag = task.getTag();
        if (delay == Delay.OK) {
            Long last = lastSuccess.get(tag);
            if (last != null && SystemClock.elapsedRealtime() - last < FRESH_MILLIS) {
                CLog.v(TAG, "skipping fresh " + tag);
                if (callback != null) {
                    callback.skipped();
                }
                return;
            }
        }
        runUniqueTask(task, callback);
    }

    /** Runs the task now unless one of its kind still runs. */
    public synchronized <T extends com.talvario.sdk.types.AppServerResponse> void runUniqueTask(
            AppServerAsyncTask<?, T> task, QueuedNetworkCallback<T> callback) {
        String tag = task.getTag();
        if (!running.add(tag)) {
            CLog.v(TAG, "already running " + tag);
            if (callback != null) {
                callback.skipped();
            }
            return;
        }
        if (callback != null) {
            callback.enqueued();
        }
        task.execute();
    }

    /** Called by each task when it ends; a task that reached the server counts as fresh. */
    public synchronized void onTaskFinished(String tag, boolean networkError) {
        running.remove(tag);
        if (!networkError) {
            lastSuccess.put(tag, SystemClock.elapsedRealtime());
        }
    }
}

/*
 * Base for building WorkManager requests for a given Worker class. Subclasses supply the input
 * data and may override the backoff delay and constraints. The one-time path returns an unbuilt
 * builder, so callers can add options before build(). The periodic path returns a built request.
 * Both require a connected network by default, and both return null when the worker class cannot
 * be loaded by name.
 */
package com.talvario.drivewell.app.configuration;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Worker;

import com.talvario.sdk.CLog;

import java.util.concurrent.TimeUnit;

public abstract class WorkManagerBaseConfig {

    private static final long ONE_TIME_BACKOFF_DELAY_SECONDS = 10;
    private static final String TAG = "WorkManagerBaseConfig";

    /**
     * isPeriodic is false for the one-time builder and true for the periodic request, so
     * subclasses can supply different data to each.
     */
    public abstract Data getInputData(boolean isPeriodic);

    /**
     * Used only by the one-time path. Exponential backoff starts from this value, so with 10
     * seconds retries wait about 10, 20, 40 seconds and so on.
     */
    public long getBackOffDelay() {
        return ONE_TIME_BACKOFF_DELAY_SECONDS;
    }

    public <T extends Worker> OneTimeWorkRequest.Builder getOneTimeWorkBuilder(Class<T> tClass) {
        try {
            // The class is loaded again by name and narrowed to ListenableWorker. Because T
            // extends Worker, the narrowing cannot fail, and a ClassNotFoundException leads to the
            // null return.
            return new OneTimeWorkRequest.Builder(((Class<? extends ListenableWorker>)Class.forName(tClass.getName()).asSubclass(ListenableWorker.class)))
                    .setInputData(getInputData(false))
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, getBackOffDelay(), TimeUnit.SECONDS)
                    .setConstraints(getWorkRequestConstraints());
        } catch (ClassNotFoundException e) {
            CLog.e(TAG, "ClassNotFoundException in OneTimeWorkBuilder. ", e);
            return null;
        }
    }

    public <T extends Worker> PeriodicWorkRequest getPeriodicWork(Class<T> tClass, long repeatInterval) {
        try {
            // repeatInterval is in seconds, so 3600 means hourly. WorkManager raises intervals
            // below its 15-minute minimum to that minimum. Backoff here is a fixed 30 seconds and
            // does not use getBackOffDelay.
            return new PeriodicWorkRequest.Builder(((Class<? extends ListenableWorker>)Class.forName(tClass.getName()).asSubclass(ListenableWorker.class)), repeatInterval, TimeUnit.SECONDS)
                    .setConstraints(getWorkRequestConstraints())
                    .setInputData(getInputData(true))
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                    .build();
        } catch (ClassNotFoundException e) {
            CLog.e(TAG, "ClassNotFoundException in PeriodicWorkRequest. ", e);
            return null;
        }
    }

    public Constraints getWorkRequestConstraints() {
        Constraints.Builder constraintsForPeriodicUpdates = new Constraints.Builder();

        // Work waits until any network connection is available, for both request kinds.
        constraintsForPeriodicUpdates.setRequiredNetworkType(NetworkType.CONNECTED);
        return constraintsForPeriodicUpdates.build();
    }
}

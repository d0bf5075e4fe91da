/*
 * Schedules refreshes of marketing materials through WorkManager: refreshNow enqueues a one-time
 * job, and refreshPeriodic enqueues a job repeating every twelve hours. Both build their requests
 * with the WorkManagerBaseConfig helpers and enqueue them under separate unique names with KEEP.
 * getInputData overrides the base to pack a repeat flag under one key. PeriodicRefreshWorker reads
 * that flag only to choose its log line, then asks MarketingMaterialsManager to fetch.
 */
package com.talvario.drivewell.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.talvario.drivewell.app.configuration.WorkManagerBaseConfig;
import com.talvario.sdk.CLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Periodic refresh of marketing materials.
 */
public class ServerContentRefreshService extends WorkManagerBaseConfig {
    static final String TAG = "ServerContentRefreshService";
    // refresh materials every 12 hrs.
    private static final long PERIODIC_TIMER_WINDOW_START_SECONDS = 12 * 60 * 60;
    // periodic key that will maintain periodic nature of the repeating worker.
    private static final String CONTENT_REFRESH_IS_REPEAT_KEY
            = "SERVER_CONTENT_REFRESH_IS_REPEATING_KEY";
    // singleton instance of this class. single worker for this app.
    private static ServerContentRefreshService mServerContentRefreshService;


    private ServerContentRefreshService() {
        // exists only to defeat instantiation.
    }

    /**
     * The one shared instance is created on the first call and returned on every later call.
     */
    public static ServerContentRefreshService getInstance() {
        if (mServerContentRefreshService == null) {
            mServerContentRefreshService = new ServerContentRefreshService();
        }

        return mServerContentRefreshService;
    }

    /**
     * refresh the marketing materials now - do not repeat.
     */
    public void refreshNow(Context context) {
        WorkRequest.Builder workerBuilder
                = getOneTimeWorkBuilder(PeriodicRefreshWorker.class);
        // With no builder from the base helper, nothing is enqueued and the call only logs.
        if (workerBuilder == null) {
            CLog.e(TAG, "workerBuilder is null. Unable to refresh content. RETURNING!!!");
            return;
        }
        // The unique name "ServerContentRefreshServiceisNow" differs from the periodic job's name,
        // so an immediate refresh can be queued alongside the periodic one; KEEP means a second
        // call while one is pending is ignored.
        WorkManagerImpl.getInstance(context).enqueueUniqueWork(
                ServerContentRefreshService.class.getSimpleName() + "is" + "Now",
                ExistingWorkPolicy.KEEP,
                (OneTimeWorkRequest) workerBuilder.build());
        CLog.v(TAG, "refreshNow: scheduled");

    }

    @Override
    public Data getInputData(boolean isRepeat) {
        Map<String, Object> map = new HashMap<>();
        map.put(CONTENT_REFRESH_IS_REPEAT_KEY, isRepeat);
        Data inputData = new Data(map);
        Data.toByteArrayInternal(inputData);
        return inputData;
    }

    /**
     * refresh the marketing materials periodically...
     */
    public void refreshPeriodic(Context context) {
        // 12 * 60 * 60 gives 43200 seconds, passed to the base helper as the repeat interval.
        PeriodicWorkRequest periodicWorkRequest
                = getPeriodicWork(PeriodicRefreshWorker.class, PERIODIC_TIMER_WINDOW_START_SECONDS);
        if (periodicWorkRequest == null) {
            CLog.e(TAG, "PeriodicWorkRequest is null. RETURNING!!!");
            return;
        }
        // KEEP leaves an already-enqueued periodic job with this name in place, so repeated calls
        // do not restart its schedule.
        WorkManagerImpl.getInstance(context).enqueueUniquePeriodicWork(
                ServerContentRefreshService.class.getSimpleName(),
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWorkRequest);
        CLog.v(TAG, "refreshPeriodic: scheduled " + PERIODIC_TIMER_WINDOW_START_SECONDS);

    }

    /**
     * Worker implementation that handles synchronous processing in doWork().
     */
    public static class PeriodicRefreshWorker extends Worker {

        private final WorkerParameters mWorkerParams;

        public PeriodicRefreshWorker(@NonNull Context appContext,
                                     @NonNull WorkerParameters workerParams) {
            super(appContext, workerParams);
            mWorkerParams = workerParams;
        }

        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            // The flag defaults to false when the input lacks the key, so such a run is logged as
            // an immediate refresh.
            boolean isRepeat = mWorkerParams.getInputData().getBoolean(CONTENT_REFRESH_IS_REPEAT_KEY,false);
            if (isRepeat) {
                CLog.i(TAG, "doWork: periodic refresh of marketing materials");
            } else {
                CLog.i(TAG, "doWork: immediate refresh of marketing materials");
            }
            MarketingMaterialsManager manager = MarketingMaterialsManager.get(getApplicationContext());

            manager.fetchOnBackgroundThread();

            // Success is reported right after the fetch is started, whatever the fetch later does.
            return new ListenableWorker.Result.Success();
        }
    }
}

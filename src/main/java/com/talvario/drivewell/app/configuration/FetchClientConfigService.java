/*
 * WorkManager worker that fetches the configuration for the type last set through
 * setFetchConfigType, using the provider registered on the application's
 * ClientConfigurationManager, and passes the fetched settings data to the hard-brake data store.
 * The requested type is a static shared with the scheduler and guarded by one lock; because the
 * fetch runs while that lock is held, a call to setFetchConfigType waits for any running fetch to
 * finish.
 */
package com.talvario.drivewell.app.configuration;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager;
import com.talvario.sdk.CLog;

public class FetchClientConfigService extends Worker {
    public static final String CONFIG_FETCH_IS_REPEAT_KEY = "CONFIG_FETCH_IS_REPEAT_KEY";
    public static final String ONE_SHORT_JOB_NAME = "FetchClientConfigService_SINGLE";
    public static final String REPEATING_JOB_NAME = "FetchClientConfigService_REPEATING";
    public static final String TAG = "FetchClientConfigService";
    /**
     * Until a fetch is scheduled, the worker fetches the embedded company configuration.
     */
    static ConfigType mRequestedConfigConfiguration = ConfigType.EMBEDDED_COMPANY_CONFIG;
    private static final Object sConfigTypeLock = new Object();
    private final WorkerParameters mWorkParams;
    private final HardBrakeDataStoreManager hardBrakeDataStoreManager;

    public static void setFetchConfigType(ConfigType configType) {
        synchronized (sConfigTypeLock) {
            mRequestedConfigConfiguration = configType;
        }
    }

    public FetchClientConfigService(Context appContext, WorkerParameters params) {
        super(appContext, params);
        this.mWorkParams = params;
        this.hardBrakeDataStoreManager = HardBrakeDataStoreManager.get(appContext);
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        Data workData = this.mWorkParams.getInputData();
        // The repeat flag only changes the log line; both kinds of run fetch the same way.
        if (workData.getBoolean(CONFIG_FETCH_IS_REPEAT_KEY, false)) {
            CLog.i(TAG, "Work initiated to fetch client config: periodic refresh");
        } else {
            CLog.i(TAG, "Work initiated to fetch client config: immediate refresh");
        }
        boolean updated = false;
        synchronized (sConfigTypeLock) {
            if (mRequestedConfigConfiguration != null) {
                ConfigProvider configProvider = DwApplication.mClientConfigManager.getProvider(mRequestedConfigConfiguration);
                // Blocking fetch on the worker thread, made while still holding the lock so that
                // the type cannot change mid-fetch.
                ClientConfiguration configuration = configProvider.fetchConfiguration();
                if (configuration != null) {
                    updated = true;
                    // The cast requires the provider to return a JSONClientConfiguration; any
                    // other implementation throws ClassCastException here.
                    hardBrakeDataStoreManager.updateServerConfig(((JSONClientConfiguration) configuration).mConfigData);
                    CLog.i(TAG, "Successfully received configuration");
                } else {
                    CLog.i(TAG, "Unable to get configuration");
                }
            }
        }
        // Success only when a configuration arrived. Otherwise WorkManager retries with backoff.
        return updated ? ListenableWorker.Result.success() : ListenableWorker.Result.retry();
    }
}

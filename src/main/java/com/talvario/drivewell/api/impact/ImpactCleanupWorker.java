/*
 * Background WorkManager job that takes an impact id from its input data and removes that id from
 * ImpactManager's processing impacts, always reporting success.
 */
package com.talvario.drivewell.api.impact;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class ImpactCleanupWorker extends Worker {

    public static final String IMPACT_ID_ARG = "IMPACT_ID";

    public ImpactCleanupWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public Result doWork() {
        // Only an Integer value is accepted; a missing key or a value of another type, such as a
        // Long, leaves id at 0.
        Object impactId = getInputData().getKeyValueMap().get(IMPACT_ID_ARG);
        int id = 0;
        if (impactId instanceof Integer) {
            id = ((Integer) impactId).intValue();
        }

        ImpactManager.getInstance(getApplicationContext()).removeProcessingImpact(id);
        return Result.success();
    }
}

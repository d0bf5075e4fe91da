/*
 * Background WorkManager job that reports the user's verification answer for one impact to the
 * server through ImpactManager.updateImpact. A failed request asks WorkManager to retry with the
 * backoff set in verifyImpact, and once the run count exceeds the attempt limit the impact is
 * dropped from the processing list and the work fails.
 */
package com.talvario.drivewell.api.impact;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.Map;

public class ImpactVerificationWorker extends Worker {
    public static final String IMPACT_ID_ARG = "IMPACT_ID";
    public static final String IMPACT_RESPONSE_ARG = "IMPACT_RESPONSE";
    public static final String IMPACT_RESPONSE_DATE_ARG = "IMPACT_RESPONSE_DATE";

    private static final int MAX_REQUEST_ATTEMPT = 5;

    public ImpactVerificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Object value = getInputData().getKeyValueMap().get(IMPACT_ID_ARG);
        // An id stored as anything other than Long falls back to 0.
        long impactId = (value instanceof Long) ? (long) value : 0;
        Context context = getApplicationContext();
        ImpactManager impactManager = ImpactManager.getInstance(context);
        Result result;

        // Run count starts at 0, so attempts 0 through 5 send the request and the seventh run
        // gives up.
        if (getRunAttemptCount() > MAX_REQUEST_ATTEMPT) {
            impactManager.removeProcessingImpact(impactId);
            result = Result.failure();
        }
        else {
            // A missing answer defaults to true.
            boolean success = impactManager.updateImpact(context, impactId, getInputData().getBoolean(IMPACT_RESPONSE_ARG, true),
                    getInputData().getString(IMPACT_RESPONSE_DATE_ARG));
            if (success) {
                Map<String, Object> params = new HashMap<>();
                params.put(IMPACT_ID_ARG, impactId);

                Data data = new Data(params);
                Data.toByteArrayInternal(data);
                // On success the id is passed on as output data for the chained cleanup work.
                result = Result.success(data);
            }
            else {
                result = Result.retry();
            }
        }

        return result;
    }
}

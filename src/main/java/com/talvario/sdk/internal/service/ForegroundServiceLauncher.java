/*
 * Contract for starting a foreground service from an Intent. It has success and error callbacks,
 * an unblock hook that takes a reason, and retries run inside a caller-supplied coroutine scope.
 */
package com.talvario.sdk.internal.service;

import android.content.Intent;

import kotlinx.coroutines.CoroutineScope;

public interface ForegroundServiceLauncher {

    void startForegroundService(Intent launchIntent);

    void unblockStartForegroundService(String reason);

    void onStartForegroundSuccess();

    void onStartForegroundError(Exception e);

    void runRetriesIn(CoroutineScope scope);

    /** Drops a start still waiting to be retried. */
    void cancelPendingStart();
}

/*
 * Passes each start straight to the starter. Unblock, success, retries and cancel do nothing,
 * because nothing is ever kept for later, and a start error is only logged.
 */
package com.talvario.sdk.internal.service

import android.content.Intent
import com.talvario.sdk.CLog
import kotlinx.coroutines.CoroutineScope

/** Before Android 12 a foreground service may start any time: each start goes straight through. */
class AlwaysLaunchingForegroundServiceLauncher(private val serviceStarter: ServiceStarter) : ForegroundServiceLauncher {
    override fun startForegroundService(launchIntent: Intent) = serviceStarter.startForegroundService(launchIntent)

    override fun unblockStartForegroundService(reason: String) {}

    override fun onStartForegroundSuccess() {}

    override fun onStartForegroundError(e: Exception) {
        CLog.w("ForegroundServiceLauncher", "service failed to start in the foreground", e)
    }

    override fun runRetriesIn(scope: CoroutineScope) {}

    override fun cancelPendingStart() {}
}

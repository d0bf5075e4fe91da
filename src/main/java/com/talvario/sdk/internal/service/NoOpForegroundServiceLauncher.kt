package com.talvario.sdk.internal.service

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

/** For phones that run no recording service in the foreground: launches nothing. */
class NoOpForegroundServiceLauncher : ForegroundServiceLauncher {
    override fun startForegroundService(launchIntent: Intent) {}

    override fun unblockStartForegroundService(reason: String) {}

    override fun onStartForegroundSuccess() {}

    override fun onStartForegroundError(e: Exception) {}

    override fun runRetriesIn(scope: CoroutineScope) {}

    override fun cancelPendingStart() {}
}

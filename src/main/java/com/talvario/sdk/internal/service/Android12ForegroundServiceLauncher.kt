/*
 * Keeps at most one refused start intent in an atomic reference and retries it on the main thread
 * when the unblocker reports an allowed moment or a retry delay expires. Every attempt runs
 * through launch on the main looper's handler. A successful start clears the kept intent and
 * unregisters the unblocker. A refused start stores its intent and registers the unblocker, which
 * later calls unblockStartForegroundService.
 */
package com.talvario.sdk.internal.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.talvario.sdk.CLog
import com.talvario.sdk.InternalConfigExtensions
import com.talvario.sdk.internal.util.TimeProvider
import com.talvario.sdk.util.Dispatchers
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * From Android 12 a foreground service may not start while the app is in the background. A
 * refused start is kept and tried again when the unblocker reports an allowed moment, and after
 * each of the configured retry delays.
 */
class Android12ForegroundServiceLauncher(
    private val context: Context,
    private val unblocker: ForegroundServiceUnblocker,
    private val serviceStarter: ServiceStarter,
    private val internalConfigExtensions: InternalConfigExtensions,
    private val serviceIntentFactory: ServiceIntentFactory,
    private val dispatchers: Dispatchers,
    private val timeProvider: TimeProvider,
) : ForegroundServiceLauncher {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The intent to retry, or null when nothing is pending; a newer refusal replaces an older
     * intent.
     */
    private val pending = AtomicReference<Intent?>(null)

    override fun startForegroundService(launchIntent: Intent) {
        // Posted rather than run here, so every attempt, retries included, runs on the main thread
        // in posting order.
        handler.post { launch(launchIntent) }
    }

    private fun launch(intent: Intent) {
        try {
            serviceStarter.startForegroundService(intent)
            pending.set(null)
            unblocker.unregister()
        } catch (e: IllegalStateException) {
            // ForegroundServiceStartNotAllowedException: keep the start for the next allowed moment.
            CLog.w(TAG, "start refused at ${timeProvider.currentTimeMillis()}, waiting for an allowed moment", e)
            pending.set(intent)
            unblocker.register(this)
        }
    }

    override fun unblockStartForegroundService(reason: String) {
        CLog.i(TAG, "allowed again: $reason")
        handler.post { runDeferred(this) }
    }

    override fun onStartForegroundSuccess() {
        pending.set(null)
        unblocker.unregister()
    }

    override fun onStartForegroundError(e: Exception) {
        CLog.w(TAG, "service failed to start in the foreground", e)
        // compareAndSet keeps a caller's refused intent if one is already pending; a fresh service
        // intent is stored only when nothing is pending, although it is created either way.
        pending.compareAndSet(null, serviceIntentFactory.createServiceIntent())
        unblocker.register(this)
    }

    override fun cancelPendingStart() {
        pending.set(null)
        unblocker.unregister()
    }

    override fun runRetriesIn(scope: CoroutineScope) {
        scope.launch(dispatchers.default) {
            // Each delay counts from the end of the previous one; for example, delays of 1000 and
            // 5000 ms retry at 1 s and 6 s after runRetriesIn. A retry is posted only while an
            // intent is pending.
            for (delayMs in internalConfigExtensions.foregroundServiceRetryDelaysMs) {
                delay(delayMs)
                if (pending.get() != null) {
                    // The qualified this is needed because a plain this here would be the
                    // coroutine scope, not the launcher.
                    handler.post { runDeferred(this@Android12ForegroundServiceLauncher) }
                }
            }
        }
    }

    companion object {
        private const val TAG = "Android12FgsLauncher"

        @JvmStatic
        fun launchForegroundService(launcher: Android12ForegroundServiceLauncher, intent: Intent) = launcher.launch(intent)

        /** Tries the kept start again, if there is one. */
        @JvmStatic
        fun runDeferred(launcher: Android12ForegroundServiceLauncher) {
            // Reads the intent without clearing it; launch clears it only on success, so a retry
            // that is refused again stays pending.
            launcher.pending.get()?.let { launcher.launch(it) }
        }
    }
}

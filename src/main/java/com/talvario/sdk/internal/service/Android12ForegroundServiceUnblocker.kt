/*
 * While a start is pending, registers one receiver for user unlock, power connection and the SDK's
 * trigger action, and removes it on unregister. Both methods are synchronized, and the flag stops
 * the receiver from being registered or unregistered twice.
 */
package com.talvario.sdk.internal.service

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.talvario.sdk.ForegroundLauncherTriggerReceiver

/** Listens, while a start is pending, for the moments Android 12 allows foreground service starts. */
class Android12ForegroundServiceUnblocker(
    private val context: Context,
    private val receiver: ForegroundLauncherTriggerReceiver,
) : ForegroundServiceUnblocker {
    private var registered = false

    @Synchronized
    override fun register(launcher: ForegroundServiceLauncher) {
        // Replaced on every register, so a trigger reaches only the most recently registered
        // launcher.
        receiver.onTrigger = { reason -> launcher.unblockStartForegroundService(reason) }
        if (!registered) {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_USER_PRESENT)
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(ForegroundLauncherTriggerReceiver.ACTION_TRIGGER)
            }
            // Not exported, so other apps cannot reach it, while the two system actions are still
            // delivered.
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            registered = true
        }
    }

    @Synchronized
    override fun unregister() {
        if (registered) {
            context.unregisterReceiver(receiver)
            registered = false
        }
        // Cleared even when the receiver was not registered, so a late trigger reaches no
        // launcher.
        receiver.onTrigger = null
    }
}

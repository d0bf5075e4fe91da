package com.talvario.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the moments Android lets the app start a foreground service (the user unlocks the
 * phone, the charger is connected, the SDK's own trigger) and passes them on.
 */
class ForegroundLauncherTriggerReceiver : BroadcastReceiver() {
    @Volatile
    var onTrigger: ((String) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        onTrigger?.invoke(intent.action ?: "unknown")
    }

    companion object {
        const val ACTION_TRIGGER = "com.talvario.action.FOREGROUND_LAUNCH_TRIGGER"
    }
}

package com.talvario.sdk.internal.service

import android.content.Intent

/** Starts and stops the recording service. */
interface ServiceStarter {
    /** Starts the service in the foreground; throws when Android refuses it (Android 12 and later, in the background). */
    fun startForegroundService(intent: Intent)

    fun stopService()
}

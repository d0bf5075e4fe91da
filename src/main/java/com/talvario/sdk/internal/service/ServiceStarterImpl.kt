/*
 * Starts the recording service only when the intent names a component and both drive-detection
 * flags are true, through ContextCompat; stopping ignores any earlier intent and builds a fresh
 * one from the factory.
 */
package com.talvario.sdk.internal.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.talvario.sdk.CLog
import com.talvario.sdk.types.Configuration

/** Starts the service only while drive detection is allowed by the server and the user. */
class ServiceStarterImpl(
    private val context: Context,
    private val configuration: Configuration,
    private val serviceIntentFactory: ServiceIntentFactory,
) : ServiceStarter {
    override fun startForegroundService(intent: Intent) {
        if (intent.component == null) {
            CLog.w(TAG, "the app names no recording service")
            return
        }
        // Either flag being false logs and returns without starting, so the caller gets no error
        // in that case.
        if (!configuration.isDriveDetectionAllowedByServer || !configuration.isDriveDetectionAllowedByClient) {
            CLog.i(TAG, "drive detection is off, the service is not started")
            return
        }
        ContextCompat.startForegroundService(context, intent)
    }

    override fun stopService() {
        context.stopService(serviceIntentFactory.createServiceIntent())
    }

    companion object {
        private const val TAG = "ServiceStarter"
    }
}

/*
 * Handles a broadcast by starting the recorder and then launching the upload work scheduler's
 * start without waiting for it. onReceive returns once the launch is queued, so the scheduler may
 * still be starting after the receiver has finished.
 */
package com.dratetec.mobilesdk.sensorengine.internal.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import injection.Preconditions
import app.sensing.SensorLogger
import kotlinx.coroutines.launch

internal class RecordingServiceStarterReceiver : BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        SensorLogger.info("RecordingServiceStarterReceiver", "Receiver starting RecordingService", emptyMap(), null)

        val graph = Preconditions.sensorEngineComponent
        graph.recorderProvider.get().start()
        // The upload scheduler's start suspends, so it runs in the engine's scope.
        graph.sensingScopeProvider.get().launch { graph.workScheduler.get().start() }
    }

    internal companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}

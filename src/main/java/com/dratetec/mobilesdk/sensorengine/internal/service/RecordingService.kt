/*
 * Runs the sensor engine as a foreground service that refuses binding. Its collaborators are
 * fetched from Preconditions.sensorEngineComponent while the instance is constructed, so that
 * component must exist before Android creates the service. onCreate and every onStartCommand each
 * start the session manager, post the notification and resume the recorder, so those calls must
 * tolerate repeats.
 */
package com.dratetec.mobilesdk.sensorengine.internal.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import injection.Preconditions
import app.sensing.ForegroundNotificationFactory
import app.sensing.SensorLogger

internal class RecordingService : Service() {
    private val notificationFactory = Preconditions.sensorEngineComponent.let { graph ->
        ForegroundNotificationFactory(
            appContext = graph.appContext,
            config = graph.notificationConfigProvider.get()
        )
    }
    /**
     * The notification factory above and this field each call notificationConfigProvider.get();
     * the ID passed to startForeground comes from this second call.
     */
    private val notificationConfig = Preconditions.sensorEngineComponent.notificationConfigProvider.get()
    private val debugConfigFlow = Preconditions.sensorEngineComponent.debugConfigFlowProvider.get()
    private val recorder = Preconditions.sensorEngineComponent.recorderProvider.get()
    private val sessionManager = Preconditions.sensorEngineComponent.sessionManagerProvider.get()

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        SensorLogger.verbose("RecordingService", "Service created", emptyMap(), null)
        super.onCreate()
        sessionManager.start()
        startForeground(
            notificationConfig.notificationId,
            notificationFactory.buildNotification().build()
        )
        recorder.resume()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SensorLogger.verbose("RecordingService", "Service started", emptyMap(), null)
        super.onStartCommand(intent, flags, startId)
        sessionManager.start()
        startForeground(
            notificationConfig.notificationId,
            notificationFactory.buildNotification().build()
        )
        recorder.resume()
        // START_STICKY asks the system to recreate a killed service and call this again with a
        // null intent, which this method never reads.
        return START_STICKY
    }

    override fun onDestroy() {
        SensorLogger.verbose("RecordingService", "Service destroyed", emptyMap(), null)
        super.onDestroy()
        val debugConfig = debugConfigFlow.stateFlow.value
        // Only the exact text "true" counts: toBooleanStrictOrNull gives null for "True" or "1",
        // and the elvis maps that or a missing key to false, leaving the session running.
        if (debugConfig["debug_auto_exit_process"]?.toString()?.toBooleanStrictOrNull() ?: false) {
            sessionManager.stop()
        }
        recorder.pause()
    }
}

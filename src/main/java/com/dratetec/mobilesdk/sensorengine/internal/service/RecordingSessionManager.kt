package com.dratetec.mobilesdk.sensorengine.internal.service

import android.os.Process
import app.sensing.SensorLogger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The recording session of RecordingService's process: start() opens it when the service is
 * created or started (repeated starts keep the one session); stop() closes it and ends the
 * process, which RecordingService asks for only when the debug flag debug_auto_exit_process is set.
 */
class RecordingSessionManager {
    private val started = AtomicBoolean(false)

    fun start() {
        if (!started.getAndSet(true)) {
            SensorLogger.info("RecordingSessionManager", "Recording session started", emptyMap(), null)
        }
    }

    fun stop() {
        if (started.getAndSet(false)) {
            SensorLogger.info("RecordingSessionManager", "Recording session stopped, exiting process", emptyMap(), null)
            Process.killProcess(Process.myPid())
        }
    }
}

/*
 * Keeps a partial wake lock in step with the wakeful flag of the recording manager's state flow. A
 * wakeful status acquires the lock, and any other status releases it. performSuspend keeps
 * collecting until it is cancelled or the flow ends, and the lock is released when it exits. A
 * failure to acquire or release is logged as a warning and does not stop collection.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.os.PowerManager
import app.sensing.ConfiguredStateManager
import app.sensing.SensorLogger
import app.sensing.SuspendAction
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.minutes

internal class WakeLockControllerImpl(
    private val recordingManager: ConfiguredStateManager,
    powerManager: PowerManager
): SuspendAction {

    private val wakeLock: PowerManager.WakeLock = powerManager.newWakeLock(
        PowerManager.PARTIAL_WAKE_LOCK,
        WakeLockControllerImpl::class.java.simpleName
    )

    override suspend fun performSuspend() {
        try {
            recordingManager.flow.collect { status ->
                if (status.isWakeful) {
                    try {
                        // The isHeld check stops a repeated wakeful status from acquiring again.
                        // Each acquire times out after 480 minutes, so the lock lapses by itself
                        // if no release comes, and the next wakeful status acquires it again.
                        if (!wakeLock.isHeld) wakeLock.acquire(480.minutes.inWholeMilliseconds)
                    } catch (e: Throwable) {
                        SensorLogger.warning(WakeLockControllerImpl::class.java.simpleName, "Failure acquiring wakelock", emptyMap(), e)
                    }
                } else {
                    releaseWakeLock()
                }
            }
        } catch (e: Throwable) {
            // Cancellation ends the controller quietly; other failures are logged, not rethrown.
            if (e !is CancellationException) SensorLogger.error(javaClass.simpleName, "Wakelock controller failure", emptyMap(), e)
        } finally {
            // This runs on completion, failure or cancellation, so the lock is not left held once
            // performSuspend ends.
            releaseWakeLock()
        }
    }

    private fun releaseWakeLock() {
        try {
            if (wakeLock.isHeld) wakeLock.release()
        } catch (e: Throwable) {
            SensorLogger.warning(WakeLockControllerImpl::class.java.simpleName, "Failure releasing wakelock", emptyMap(), e)
        }
    }

}

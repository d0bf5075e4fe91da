/*
 * Calls the upload shutdown hook and logs any Throwable it raises instead of rethrowing it. The
 * log entry is tagged with the class name of the caller's scope.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import app.sensing.SensorLogger
import app.sensing.TickFileUploadShutdown

internal class ShutdownUploadAction(private val uploader: TickFileUploadShutdown) {
    suspend fun shutdown(scope: CoroutineScope) {
        try {
            uploader.suspend()
        } catch (e: Throwable) {
            SensorLogger.error(
                scope::class.java.simpleName,
                "Upload failure",
                emptyMap(),
                e
            )
        }
    }

}

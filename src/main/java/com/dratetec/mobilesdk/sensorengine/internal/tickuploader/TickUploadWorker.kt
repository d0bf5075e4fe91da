/*
 * Runs as a WorkManager job that asks the collection controller to start collection, with the same
 * outcome rules as the purge worker: cancellation maps to failure and any other Exception to
 * retry.
 */
package com.dratetec.mobilesdk.sensorengine.internal.tickuploader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import injection.Preconditions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.supervisorScope
import app.sensing.SensorLogger

internal class TickUploadWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = supervisorScope {
        try {
            SensorLogger.verbose(javaClass.simpleName, "Tick Upload worker started", emptyMap(), null)
            val collectionController = Preconditions.sensorEngineComponent.collectionControllerProvider.get()
            collectionController.startCollection()
            // Success is reported only after startCollection returns, so any suspending work it
            // does runs inside this job.
            Result.success()
        } catch (e: CancellationException) {
            SensorLogger.verbose(javaClass.simpleName, "Cancellation error in tick upload worker", emptyMap(), e)
            Result.failure()
        } catch (e: Exception) {
            SensorLogger.error(javaClass.simpleName, "Error in tick upload worker", emptyMap(), e)
            Result.retry()
        }
    }
}

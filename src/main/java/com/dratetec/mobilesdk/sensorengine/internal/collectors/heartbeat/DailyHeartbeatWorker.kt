/*
 * Runs one daily heartbeat as a WorkManager coroutine worker: doWork gets the heartbeat service
 * from the shared sensor engine component, passes a daily timer event to its triggerer, then
 * reports success. Any exception, cancellation included, is logged and returned as Result.failure
 * instead of being rethrown.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.heartbeat

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.dratetec.mobilesdk.sensorengine.internal.AppEventType
import injection.Preconditions
import java.util.concurrent.CancellationException
import kotlinx.coroutines.supervisorScope
import app.sensing.SensorLogger

/**
 * A worker that is responsible for sending a heart beat once a day.
 */
class DailyHeartbeatWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork() = supervisorScope {
        try {
            SensorLogger.info(this::class.java.simpleName, "Daily heartbeat worker started", mapOf(), null)
            Preconditions.sensorEngineComponent.heartbeatServiceProvider.get().heartbeatTriggerer
                .process(AppEventType.TIMER_DAILY)
            Result.success()
        } catch (e: CancellationException) {
            // Coroutine cancellation also arrives as this exception type, so this branch is
            // checked before the generic one and logs at info level, not as an error.
            SensorLogger.info(
                this::class.java.simpleName,
                "Cancellation error in daily heartbeat worker",
                mapOf(),
                e
            )
            Result.failure()
        } catch (e: Exception) {
            SensorLogger.error(this::class.java.simpleName, "Error in daily heartbeat worker", mapOf(), e)

            Result.failure()
        }
    }
}

package com.dratetec.mobilesdk.sensorengine.internal

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.TickUploadWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.sensing.LifecycleActions
import app.sensing.SensorLogger

/**
 * The upload should be triggered hourly, but only if there is a connection.
 *
 */
class TickUploadSchedulerImpl(
    private val workManager: WorkManager,
    private val coroutineScope: CoroutineScope
) : LifecycleActions {
    /**
     * Serializes every read and replacement of hourlyJob, so concurrent calls cannot leave two
     * hourly loops running.
     */
    private val mutex = Mutex()

    private var hourlyJob: Job? = null

    /** Uploads once, as soon as there is a connection. */
    override suspend fun start() {
        mutex.withLock {
            enqueueUploadWorker()
        }
    }

    /** Drive end: stops the hourly uploads and uploads once more. */
    override suspend fun stop() {
        mutex.withLock {
            hourlyJob?.cancel()
            hourlyJob = null

            // enqueueing one time last upload
            enqueueUploadWorker()
        }
    }

    /** Drive start: uploads every hour while the drive goes on. */
    override suspend fun flush() {
        mutex.withLock {
            // Cancel any earlier loop first, so a repeat call restarts the schedule instead of
            // doubling it.
            hourlyJob?.cancel()
            hourlyJob = null
            // start hourly uploads worker execution

            hourlyJob = coroutineScope.launch {
                PeriodicLaunch(UPLOAD_INTERVAL_MILLIS, UPLOAD_INTERVAL_MILLIS) {
                    enqueueUploadWorker()
                }()
            }
        }
    }

    /** Stops the hourly uploads and drops a pending one. */
    override suspend fun reset() {
        // stop hourly uploads worker execution
        mutex.withLock {
            hourlyJob?.cancel()
            hourlyJob = null

            // cancel unique worker work
            workManager.cancelUniqueWork("TickUploadWorker")
        }
    }

    private fun enqueueUploadWorker() {
        // create worker constraints
        val constraint =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // Retries back off exponentially from 1 minute (1, 2, 4 minutes...), and runs only while a
        // network is connected.
        val request =
            OneTimeWorkRequestBuilder<TickUploadWorker>()
                .setConstraints(constraint)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    1L, TimeUnit.MINUTES
                )
                .build()
        SensorLogger.debug(
            TickUploadSchedulerImpl::class.java.simpleName,
            "enqueue tick upload worker work request: ${request.id}",
            emptyMap(),
            null
        )

        // REPLACE on the fixed name keeps at most one upload queued, cancelling any pending or
        // running one; cancelPendingUpload cancels by this same name.
        workManager.enqueueUniqueWork(
            "TickUploadWorker",
            ExistingWorkPolicy.REPLACE,
            request

        )
    }

    companion object {
        /**
         * 3,600,000 ms, also used as the initial delay, so nothing is enqueued until an hour after
         * scheduling.
         */
        private val UPLOAD_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}

/*
 * Manages a single uniquely named WorkManager job that runs the heartbeat worker periodically:
 * start cancels that job and stop enqueues it.
 */
package app.sensing

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.dratetec.mobilesdk.sensorengine.internal.collectors.heartbeat.DailyHeartbeatWorker
import java.util.concurrent.TimeUnit

class DailyHeartbeatScheduler(private val workManager: WorkManager) : Startable {
    companion object {
        private const val NAME = "DailyHeartbeat"
    }

    override fun start() {
        workManager.cancelUniqueWork(NAME)
        SensorLogger.info(this::class.java.simpleName, "Scheduled daily heartbeats cancelled", emptyMap(), null)
    }

    override fun stop() {
        // Repeats every 4 hours, runs only while a network connection exists, and retries failures
        // with exponential backoff starting at one minute.
        val periodicWorkRequest = PeriodicWorkRequestBuilder<DailyHeartbeatWorker>(
            4, TimeUnit.HOURS
        ).setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                1, TimeUnit.MINUTES
            ).build()

        // KEEP leaves an already enqueued job with this name and its schedule untouched, so
        // repeated stop calls do not restart the period.
        workManager.enqueueUniquePeriodicWork(
            NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWorkRequest
        )
        SensorLogger.info(this::class.java.simpleName, "Daily heartbeats scheduled", emptyMap(), null)
    }
}

/*
 * Starts and stops periodic runs of TickFilePurgeWorker under one unique work name, so start() and
 * stop() must use the same name to pair up.
 */
package app.sensing

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.TickFilePurgeWorker
import java.util.concurrent.TimeUnit

class TickFilePurgeScheduler(
    val workManager: WorkManager,
) : Controllable {
  override fun stop() {
    workManager.cancelUniqueWork("TickFilePurgeWorker")
  }

  override fun start() {
    val constraints =
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()

    // Runs every 12 hours without needing a network. A retried run waits 1 minute, and the wait
    // then doubles with each retry.
    val workRequest =
        PeriodicWorkRequest.Builder(TickFilePurgeWorker::class.java, 12, TimeUnit.HOURS)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
            .build()

    LogTags.logger.debug(
        TickFilePurgeScheduler::class.java.simpleName,
        "Enqueuing tick purge worker work request: ${workRequest.id}",
        emptyMap(),
        null,)

    // KEEP leaves existing work of that name untouched and drops this request, so repeated start()
    // calls never stack workers. In that case the logged id belongs to the dropped request.
    workManager.enqueueUniquePeriodicWork(
        "TickFilePurgeWorker",
        ExistingPeriodicWorkPolicy.KEEP,
        workRequest,)
  }
}

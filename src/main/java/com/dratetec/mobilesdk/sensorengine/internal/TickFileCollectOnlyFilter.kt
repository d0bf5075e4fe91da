package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.FileFilterUseCase
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import javax.inject.Provider
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * [app.sensing.FileFilterUseCase] that keeps only the tick files whose last-modified timestamp
 * (seconds) is strictly less than the start of the latest collect-only period. Without a period,
 * all files are returned.
 */
internal class TickFileCollectOnlyFilter(databaseProvider: Provider<SensorEngineDatabase>) :
    FileFilterUseCase {

  /**
   * Lazy, so the provider is asked only on the first filter call and the database is then reused.
   */
  private val databaseLazy: Lazy<SensorEngineDatabase> = lazy(DatabaseProviderLambda(databaseProvider))

  override suspend fun filterFiles(files: List<File>): List<File> {
    val period = databaseLazy.value.collectOnlyPeriodDao.getLatestPeriod() ?: return files

    return files.filter {
      // Conversion truncates: 1_999 ms becomes 1 s, so that file passes a cutoff of 2.
      val lastModSeconds = TimeUnit.MILLISECONDS.toSeconds(it.lastModified())
      lastModSeconds < period.startTime
    }
  }
}

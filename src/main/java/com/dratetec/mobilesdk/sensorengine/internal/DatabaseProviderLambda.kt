package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import n8.a_2

internal class DatabaseProviderLambda(private val databaseProvider: a_2<SensorEngineDatabase>) :
    () -> SensorEngineDatabase {
  /**
   * Each call asks the provider again; the filter's lazy limits this to once.
   */
  override fun invoke(): SensorEngineDatabase = databaseProvider.get()
}

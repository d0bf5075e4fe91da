/*
 * Adapts an injected Provider into a plain function returning the database, so it can feed `lazy`
 * and defer the lookup.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import javax.inject.Provider

internal class DatabaseProviderLambda(private val databaseProvider: Provider<SensorEngineDatabase>) :
    () -> SensorEngineDatabase {
  override fun invoke(): SensorEngineDatabase = databaseProvider.get()
}

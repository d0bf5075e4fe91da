package com.dratetec.mobilesdk.sensorengine.internal

import api.IdProvider
import app.sensing.DispatcherProvider
import app.sensing.RangeQuery
import app.sensing.SensorCallbacks
import app.sensing.UploaderClient
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import kotlinx.coroutines.flow.first

/**
 * Uploads the rows the engine stored in its tables (the heartbeat's device context, among others)
 * as device reports: each named table's stored rows are read, packed as MessagePack, gzipped, sent
 * under the signed-in user's auth token and then deleted (UploadTablesCoroutine, UploadTablesWork).
 * Stopped by [kill] (while a drive is recorded), started again by [onStart].
 */
internal class DefaultUploader(
    val database: SensorEngineDatabase,
    val dispatcherProvider: DispatcherProvider,
    val rangeQuery: RangeQuery,
    val uploaderClient: UploaderClient,
    private val idProvider: IdProvider,
) : SensorCallbacks {

    @Volatile
    private var running = true

    /** Uploads [keys]' tables for the signed-in user; signed out, the rows stay stored for later. */
    override suspend fun onEvent(keys: Array<String>) {
        if (!running) return
        val userProfile = idProvider.observeProfile().first() ?: return
        UploadTablesCoroutine(this, keys)(userProfile)
    }

    override suspend fun onStart() {
        running = true
        onEvent(arrayOf("DeviceContextData"))
    }

    override suspend fun kill() {
        running = false
    }
}

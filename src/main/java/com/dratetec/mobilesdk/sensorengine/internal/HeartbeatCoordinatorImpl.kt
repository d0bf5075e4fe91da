/*
 * Records device-context heartbeats. run collects the trigger stream on the default dispatcher
 * through a HeartbeatMapCollector, which is given a HeartbeatDeviceContextCollector and this
 * coordinator. For each DeviceContextData, StoreHeartbeatBlock runs first on the IO dispatcher.
 * recordHeartbeat then writes a JSON snapshot to shared preferences, notifies the uploader and
 * stores a timestamp. run suspends for as long as the trigger stream keeps emitting.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.content.SharedPreferences
import javax.inject.Provider
import app.sensing.DeviceContextProvider
import app.sensing.DispatcherProvider
import app.sensing.ConfiguredStateManager
import app.sensing.Scaler
import app.sensing.SensorCallbacks
import app.sensing.SensorLogger
import app.sensing.SuspendRefresh
import app.sensing.TimestampSource
import com.google.gson.Gson
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

class HeartbeatCoordinatorImpl(
    private val heartbeatTriggerSource: Heartbeat,
    private val dispatcherProvider: DispatcherProvider,
    val recordingManager: ConfiguredStateManager,
    private val timeProvider: TimestampSource,
    private val uploader: SensorCallbacks,
    val deviceContextProvider: DeviceContextProvider,
    private val sharedPreferences: SharedPreferences,
    private val databaseGetter: Provider<SensorEngineDatabase>,
    val encoder: Scaler
) : SuspendRefresh {

    internal val enabled = true

    /**
     * The provider is asked for the database only on first access, and the result is kept.
     */
    val database by lazy { databaseGetter.get() }

    override suspend fun run() {
        withContext(dispatcherProvider.defaultDispatcher) {
            heartbeatTriggerSource
                .triggers()
                .collect(HeartbeatMapCollector(HeartbeatDeviceContextCollector(this@HeartbeatCoordinatorImpl),this@HeartbeatCoordinatorImpl
                    ))
            }
    }

    private suspend fun recordHeartbeat(data: DeviceContextData, con: HeartbeatCoordinatorImpl) {
        // Any failure skips the remaining steps and is only logged; a cancellation is rethrown.
        runCatching {
            SensorLogger.debug(con::class.java.simpleName, "Heartbeat inserted", hashMapOf("reason" to data.reason), null)
            // The snapshot is the Gson serialisation of the whole DeviceContextData and replaces
            // any earlier value under the same key.
            val rawJson = Gson().toJson(data)
            // Both edits hold the preferences' lock, and apply() queues the disk write without
            // waiting for it.
            synchronized(sharedPreferences) {
                sharedPreferences.edit().putString("last_device_context", rawJson).apply()
            }
            uploader.onEvent(arrayOf("DeviceContextData"))
            // The timestamp is read after the uploader has been notified, so
            // "device_context_updated" is written only once the preceding steps have succeeded.
            val timestamp = timeProvider.count
            synchronized(sharedPreferences) {
                sharedPreferences.edit().putLong("device_context_updated", timestamp).apply()
            }
        }.onFailure {
            if (it is CancellationException) throw it
            SensorLogger.error(con::class.java.simpleName, "Heartbeat insert failure", emptyMap(), it)
        }
    }

    class HeartbeatDeviceContextCollector(private val con: HeartbeatCoordinatorImpl) : FlowCollector<DeviceContextData> {
        override suspend fun emit(value: DeviceContextData) = handleDeviceContext(value)
        suspend fun handleDeviceContext(data: DeviceContextData) {
            // withContext waits for the store block to finish, so recordHeartbeat starts only
            // after it. An exception from the store block is outside recordHeartbeat's
            // runCatching, so it escapes from emit.
            withContext(con.dispatcherProvider.ioDispatcher) { StoreHeartbeatBlock(data, con)() }
            con.recordHeartbeat(data, con)
        }
    }
}

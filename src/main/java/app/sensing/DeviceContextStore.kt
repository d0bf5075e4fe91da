package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData

/** The Room DAO of the DeviceContextData table. */
interface DeviceContextStore {
    /** Deletes the rows whose ids lie in the range, both ends included. */
    suspend fun deleteRange(start: Long, end: Long)

    /** Deletes the rows whose times lie in the range, both ends included. */
    suspend fun deleteTimeRange(start: Long, end: Long)

    suspend fun getMaxId(): Long?

    suspend fun getMinId(): Long?

    /** The highest id of the rows stamped before the time, or null. */
    suspend fun getMaxIdBefore(time: Long): Long?

    /** The rows whose ids lie in the range, both ends included, in id order. */
    suspend fun getRange(start: Long, end: Long): List<DeviceContextData>

    suspend fun insertAll(items: Array<out DeviceContextData>)
}

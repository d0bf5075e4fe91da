package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

/**
 * The Room DAO of one table of collected data. The Java implementations take the continuation as
 * their last parameter and return a result or the suspension marker.
 */
interface TrackingDataDao<T : BaseData> {
    /** The highest row id, or null on an empty table. */
    suspend fun getLatest(): Long?

    /** Deletes the rows whose ids lie in the range, both ends included. */
    suspend fun getRange(startTime: Long, endTime: Long)

    /**
     * The rows whose ids lie in the range, both ends included, in id order. The parameters are the
     * lower and the upper id.
     */
    suspend fun readRows(firstId: Long, lastId: Long): List<T>

    /** The highest id of the rows stamped before the time, or null. */
    suspend fun getMaxIdBefore(timestamp: Long): Long?

    /** Deletes the rows whose times lie in the range, both ends included. */
    suspend fun getRangeChunked(startTime: Long, endTime: Long)

    /** The lowest row id, or null on an empty table. */
    suspend fun getMinId(): Long?

    /** Stores the rows in one transaction. */
    suspend fun insertAll(items: Array<out T>)
}

/*
 * Stores and reads activity-recognition rows in the ActivityData table through Room. Writes go
 * through insertAdapter, which turns each entity into one INSERT OR REPLACE row. The two range
 * methods hand RangeTask a shared delete statement, keyed either by id or by time, with the two
 * bounds. The scalar queries return MAX or MIN of id. readRows loads an inclusive id range in
 * ascending order. Every database call runs through CoroutinesRoom.execute with its transaction
 * flag set to true.
 */
package app.sensing

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData

/**
 * The class implements ActivityRecognitionSource over the given RoomDatabase, and its helper
 * statements are built once per instance.
 */
class ActivityDataDao(
    val database: RoomDatabase
) : ActivityRecognitionSource {

    val tripConfigConverter = TripConfigConverter()

    /**
     * Binds each entity to the insert below: column positions 1 to 5 follow the column list, and
     * the id is parameter 6.
     */
    val insertAdapter = object : EntityInsertionAdapter<ActivityRecognitionData>(database) {
        override fun createQuery(): String {
            // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is 0 is written
            // without that id. With any other id, OR REPLACE lets the row take the place of a
            // conflicting one.
            return "INSERT OR REPLACE INTO `ActivityData` (`tracking_config_version`,`predictions`," +
                    "`time_unix_epoch`,`tracking_state`,`battery_level`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))"
        }

        override fun bind(
            statement: SupportSQLiteStatement,
            entity: ActivityRecognitionData
        ) {
            with(entity) {
                // bindString takes no null, so a missing version must be bound as SQL NULL.
                if (entity.version == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, version)
                }
                // Predictions are stored as one string produced by the converter.
                val _tmp =
                    tripConfigConverter.predictionList2String(predictions)
                statement.bindString(2, _tmp)
                statement.bindLong(3, timestampSeconds)
                statement.bindString(4, trackingState)
                // The battery level is widened to Double, because the statement binds floating
                // values only as doubles.
                statement.bindDouble(5, batteryLevel.toDouble())
                statement.bindLong(6, id)
            }
        }
    }

    val deleteByIdQuery = ActivityDeleteByIdQuery(database)
    val deleteByTimeQuery = ActivityDeleteByTimeQuery(database)

    /**
     * Runs RangeTask with the delete-by-time statement and the inclusive bounds fromTime..toTime
     * inside a transaction.
     */
    override suspend fun getRangeChunked(
        fromTime: Long,
        toTime: Long
    ) {
        CoroutinesRoom.execute(
            database, true, RangeTask(
                database,
                deleteByTimeQuery,
                fromTime,
                toTime
            )
        )
    }

    /**
     * Same as getRangeChunked, but keyed by id through the delete-by-id statement.
     */
    override suspend fun getRange(
        fromId: Long,
        toId: Long
    ) {
        CoroutinesRoom.execute(database, true, RangeTask(database, deleteByIdQuery, fromId, toId))
    }

    /**
     * SQL MAX over an empty table yields NULL, which is why the result is nullable.
     */
    override suspend fun getLatest(): Long? {
        val _statement = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM ActivityData", 0)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            database,
            true,
            _cancellationSignal,
            ScalarQueryCallable(database, _statement)
        )
    }

    /**
     * Inserts all items through insertAdapter in one transaction via BatchInsertTask.
     */
    override suspend fun insertAll(items: Array<out ActivityRecognitionData>) {
        CoroutinesRoom.execute(database, true, tasks.BatchInsertTask(database, insertAdapter, items))
    }

    override suspend fun getMinId(): Long? {
        val _statement = RoomSQLiteQuery.acquire("SELECT MIN(id) FROM ActivityData", 0)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            database,
            true,
            _cancellationSignal,
            ScalarQueryCallable(
                database,
                _statement
            )
        )
    }

    /**
     * The comparison is strict: with time = 100, rows stamped exactly 100 are not counted.
     */
    override suspend fun getMaxIdBefore(time: Long): Long? {
        val _statement =
            RoomSQLiteQuery.acquire("SELECT MAX(id) FROM ActivityData WHERE time_unix_epoch < ?", 1)
        _statement.bindLong(1, time)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            database, true, _cancellationSignal, ScalarQueryCallable(database, _statement)
        )
    }

    /**
     * BETWEEN includes both ends, so fromId = 5 and toId = 7 returns ids 5, 6 and 7. If fromId is
     * greater than toId, no rows match.
     */
    override suspend fun readRows(
        fromId: Long,
        toId: Long
    ): List<ActivityRecognitionData> {
        val _statement =
            RoomSQLiteQuery.acquire("SELECT * FROM ActivityData WHERE id BETWEEN ? AND ? ORDER BY id ASC",
                2
            )
        _statement.bindLong(1, fromId)
        _statement.bindLong(2, toId)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            database,
            true,
            _cancellationSignal,
            ActivityRecordLoader(this, _statement)
        )
    }
}

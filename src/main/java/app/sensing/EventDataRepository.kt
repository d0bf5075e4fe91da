// EventData is internal to the engine module; this DAO is public because the engine database exposes it.
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_INTERFACE")

package app.sensing

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData

/**
 * Room data access object for the EventData table. Writes run as transactions through
 * CoroutinesRoom. Reads take a pooled RoomSQLiteQuery and run with a cancellation signal, so a
 * cancelled coroutine can stop the query.
 */
class EventDataRepository(
    @JvmField val __db: RoomDatabase
) : EventDataDao {
    @JvmField internal val __insertAdapterOfEventData: EntityInsertionAdapter<EventData>

    @JvmField val jsonConverter: JsonObjectConverter = JsonObjectConverter()

    /**
     * Shared statement, compiled once and reused, that deletes an inclusive id range; BETWEEN 3
     * AND 5 removes ids 3, 4 and 5.
     */
    @JvmField val __deleteAdapterOfEventIdDeleteAdapter: SharedSQLiteStatement

    /**
     * The same inclusive range delete, keyed on time_unix_epoch instead of id.
     */
    private val __deleteAdapterOfEventTimeDeleteAdapter: SharedSQLiteStatement
    init {
        // INSERT OR REPLACE overwrites a row with the same key, and nullif turns an id of 0 into
        // NULL, the usual way to ask SQLite for a generated key.
        this.__insertAdapterOfEventData = object : EntityInsertionAdapter<EventData>(__db) {
            override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `EventData` (`type`,`values`,`time_unix_epoch`,`id`) VALUES (?,?,?,nullif(?, 0))"

            // Binding positions follow the column order in the query: type, values,
            // time_unix_epoch, id.
            override fun bind(statement: SupportSQLiteStatement, entity: EventData) {
                if (entity.type == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1,
                            entity.type)
                }
                // The meta object is stored as a JSON string in the values column, converted by
                // the shared jsonConverter.
                val _tmp: String = jsonConverter.fromJsonObject(entity.meta)
                statement.bindString(2, _tmp)
                statement.bindLong(3, entity.timestamp)
                statement.bindLong(4, entity.id)
            }
        }
        this.__deleteAdapterOfEventIdDeleteAdapter = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "DELETE FROM EventData WHERE id BETWEEN ? AND ?"
        }
        this.__deleteAdapterOfEventTimeDeleteAdapter = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String =
                    "DELETE FROM EventData WHERE time_unix_epoch BETWEEN ? AND ?"
        }
    }

    override suspend fun insertAll(items: Array<out EventData>) {
        // Runs in a transaction, so if a bind or insert fails, none of the array is kept.
        CoroutinesRoom.execute(__db, true, DaoCallable(this, items, 7))
    }

    /**
     * Returns the smallest id. It returns null when the table is empty,
     * because MIN over no rows is NULL.
     */
    public override suspend fun getMinId(): Long? {
        val _sql: String = "SELECT MIN(id) FROM EventData"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                ScalarQueryCallable(__db, _statement))
    }

    public override suspend fun getLatest(): Long? {
        // MAX over no rows is NULL, so an empty table gives null rather than 0.
        val _sql: String = "SELECT MAX(id) FROM EventData"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                ScalarQueryCallable(__db, _statement))
    }

    public override suspend fun getMaxIdBefore(time: Long): Long? {
        // The comparison is strict: with time 1000, a row stamped 999 counts and one stamped 1000
        // does not. The result is null when no row qualifies.
        val _sql: String = "SELECT MAX(id) FROM EventData WHERE time_unix_epoch < ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, time)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                ScalarQueryCallable(__db, _statement))
    }

    /**
     * Returns the rows with ids in the inclusive range, in ascending id order.
     */
    public override suspend fun readRows(from: Long, until: Long): List<EventData> {
        // BETWEEN is inclusive, so from 5 until 7 returns ids 5, 6 and 7; a from greater than
        // until returns an empty list.
        val _sql: String = "SELECT * FROM EventData WHERE id BETWEEN ? AND ? ORDER BY id ASC"
        // The argument count given to acquire must match the two placeholders bound below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        _statement.bindLong(1, from)
        _statement.bindLong(2, until)
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                DatabaseQueryTask(this, _statement, 3))
    }

    /**
     * Hands both bounds to a callable that runs inside a transaction, like getRange below but
     * through a different callable.
     */
    public override suspend fun getRangeChunked(from: Long, until: Long) {
        CoroutinesRoom.execute(__db, true, DeleteRangeTask2(this, from, until, 2))
    }

    public override suspend fun getRange(from: Long, until: Long) {
        CoroutinesRoom.execute(__db, true, IdRangeDeleteCallable(this, from, until, 2))
    }
}

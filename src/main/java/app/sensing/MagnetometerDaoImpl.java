/*
 * Room data access for CalibratedMagnetometerData. It inserts batches, deletes by id range or by
 * time range, reads the lowest id, the highest id before a time, the highest id overall, and rows
 * in an id range. Each method builds a task or query and hands it to CoroutinesRoomHelper.execute
 * together with the continuation. It returns whatever execute returns, so each method behaves as a
 * Kotlin suspend call. The three adapters are created once, for the one database, and every call
 * reuses them.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CalibratedMagnetometerData;

public final class MagnetometerDaoImpl implements MagnetometerSource {
    public final RoomDatabase __db;
    /**
     * Built once per DAO and shared by all insertAll calls. The delete adapters below extend
     * SharedSQLiteStatement, which caches its compiled statement between uses.
     */
    public final MagnetometerInsertAdapter __insertAdapterOfCalibratedMagnetometerData;
    public final IdRangeDeleteAdapter __deleteRangeAdapterOfCalibratedMagnetometerData;
    public final TimeRangeDeleteAdapter __deleteRangeAdapterOfCalibratedMagnetometerData_1;

    /**
     * All three adapters are bound to the same database that the queries run on. Mixing databases
     * would split writes and reads.
     */
    public MagnetometerDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfCalibratedMagnetometerData = new MagnetometerInsertAdapter(__db);
        this.__deleteRangeAdapterOfCalibratedMagnetometerData = new IdRangeDeleteAdapter(__db);
        this.__deleteRangeAdapterOfCalibratedMagnetometerData_1 = new TimeRangeDeleteAdapter(__db);
    }

    public Object insertAll(final CalibratedMagnetometerData[] data,
            final Continuation continuation) {
        // The whole array goes to one BatchInsertTask, which runs through execute on the database.
        return androidx.room.CoroutinesRoomHelper.execute(__db, new tasks.BatchInsertTask(__db, __insertAdapterOfCalibratedMagnetometerData, data), continuation);
    }

    /**
     * Unlike the other tracking DAOs, this one deletes the id range here and reads it in getRange.
     */
    @Override
    public Object readRows(final long start, final long end, Continuation continuation) {
        // The id-range adapter's BETWEEN includes both ends, so start 10 and end 20 cover ids 10
        // through 20.
        final RangeTask callResult = new RangeTask(__db, __deleteRangeAdapterOfCalibratedMagnetometerData, start, end);
        return androidx.room.CoroutinesRoomHelper.execute(__db,callResult,continuation);
    }

    @Override
    public Object getMinId(final Continuation continuation) {
        // In SQLite, MIN over an empty table still returns one row, and that row holds NULL.
        final String sql = "SELECT MIN(id) FROM CalibratedMagnetometerData";
        // The second argument is the placeholder count, which is 0 because the SQL has no
        // parameters.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(sql, 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final CalibratedMagnetometerQuery query = new CalibratedMagnetometerQuery(this,statement,0);
        return androidx.room.CoroutinesRoomHelper.execute(__db, cancellationSignal, query, continuation);
    }

    @Override
    public Object getRangeChunked(final long start, final long end,
            final Continuation continuation) {
        // This method pairs the time-range adapter with start and end, so here the bounds are
        // time_unix_epoch values, not ids.
        final RangeTask callResult = new RangeTask(__db, __deleteRangeAdapterOfCalibratedMagnetometerData_1, start, end);
        return androidx.room.CoroutinesRoomHelper.execute(__db, callResult,continuation);
    }

    @Override
    public Object getMaxIdBefore(final long timestamp, final Continuation continuation) {
        // The comparison is strict. With rows at times 100 and 200 and a timestamp of 200, only
        // the row at 100 qualifies, so its id is returned.
        final String sql = "SELECT MAX(id) FROM CalibratedMagnetometerData WHERE time_unix_epoch < ?";
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(sql, 1);
        // binds the timestamp to the first argument and creates the cancellation signal
        statement.bindLong(1, timestamp);
        final CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        final CalibratedMagnetometerQuery query = new CalibratedMagnetometerQuery(this,statement,1);
        return androidx.room.CoroutinesRoomHelper.execute(__db, cancellationSignal, query, continuation);
    }

    @Override
    public Object getLatest(final Continuation continuation) {
        // Latest means highest id, not latest time_unix_epoch. As with MIN, an empty table gives a
        // single NULL.
        final String sql = "SELECT MAX(id) FROM CalibratedMagnetometerData";
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(sql, 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final CalibratedMagnetometerQuery query = new CalibratedMagnetometerQuery(this,statement, 1);
        return androidx.room.CoroutinesRoomHelper.execute(__db, cancellationSignal, query,continuation);
    }

    @Override
    public Object getRange(final long start, final long end,
            final Continuation continuation) {
        // BETWEEN includes both ends, and ORDER BY id ASC returns rows in insertion-key order
        // regardless of their timestamps.
        final String sql = "SELECT * FROM CalibratedMagnetometerData WHERE id BETWEEN ? AND ? ORDER BY id ASC";
        // The two placeholders are bound in order: start is the lower bound at position 1, and end
        // is the upper bound at position 2.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(sql, 2);
        statement.bindLong(1, start);
        statement.bindLong(2, end);
        final CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        final CalibratedMagnetometerQuery query = new CalibratedMagnetometerQuery(this,statement,2);
        return androidx.room.CoroutinesRoomHelper.execute(__db, cancellationSignal, query, continuation);
    }
}

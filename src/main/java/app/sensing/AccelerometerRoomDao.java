/*
 * Room-backed store for accelerometer rows. Each method wraps its work in a Callable and hands it
 * to CoroutinesRoomHelper.execute, together with the shared RoomDatabase and the caller's
 * Continuation, so the work runs as a suspending call. The scalar MIN and MAX queries acquire a
 * RoomSQLiteQuery, bind any arguments and pass a CancellationSignal along. The range reads and
 * deletes pass their bounds and a selector number to task objects built with this DAO. The insert
 * adapter and the three delete statements are built once in the constructor and shared by every
 * call on this instance.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;

import java.util.concurrent.Callable;

public final class AccelerometerRoomDao implements AccelerometerDao {
    /**
     * Every query and every adapter built in the constructor runs against this one database.
     */
    public final RoomDatabase database;
    /**
     * Writes AccelerometerData with INSERT OR REPLACE. An id of 0 goes through nullif and is
     * stored as NULL.
     */
    public final InsertAccelerometer insertAdapter;
    /**
     * Holds a DELETE over an inclusive id range with two bound parameters.
     */
    public final DeleteAccelerometerById deleteByIdAdapter;
    /**
     * This statement and the next one hold the same inclusive time_unix_epoch DELETE.
     */
    public final DeleteAccelerometerByTime deleteByTimeAdapter;
    public final DeleteAccelerometerByTimeDup deleteByTimeDupAdapter;

    public AccelerometerRoomDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new InsertAccelerometer(roomDatabase);
        this.deleteByIdAdapter = new DeleteAccelerometerById(roomDatabase);
        this.deleteByTimeAdapter = new DeleteAccelerometerByTime(roomDatabase);
        this.deleteByTimeDupAdapter = new DeleteAccelerometerByTimeDup(roomDatabase);
    }

    /**
     * INSERT OR REPLACE means a row that clashes with a stored key overwrites that row instead of
     * failing the batch.
     */
    public final Object insertAll(final AccelerometerData[] datas, final Continuation continuation) {
        // BatchInsertTask stores all rows in one transaction.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new tasks.BatchInsertTask(this.database, this.insertAdapter, datas), continuation);
    }

    @Override
    public final Object getRange(final long from, final long to, final Continuation continuation) {
        // The bounds go to the task unchanged. The task-based methods pass no CancellationSignal,
        // unlike the query methods below.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DeleteRangeTask(this, from, to, 0), continuation);
    }

    @Override
    public final Object getRangeChunked(final long from, final long to, final Continuation continuation) {
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DeleteCallable(this, from, to, 2), continuation);
    }

    @Override
    public final Object getLatest(final Continuation continuation) {
        // MAX(id) over an empty table still yields one row, holding NULL, so the reader has to
        // treat a NULL column as "no rows".
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM AccelerometerData", 0);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new DaoQueryCallable(this, query, 0), continuation);
    }

    @Override
    public final Object deleteTimeRange(final long from, final long to, final Continuation continuation) {
        // The bounds are passed in from, to order, with selector 1 and no CancellationSignal.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new RangeDeleteCallable(this, from, to, 1), continuation);
    }

    @Override
    public final Object getMinId(final Continuation continuation) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MIN(id) FROM AccelerometerData", 0);
        // Uses the same SQL as findMinId, but the result is read by RoomQueryTask with selector 2
        // instead of an inline callable.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new RoomQueryTask(this, query, 2), continuation);
    }

    /**
     * Runs the same SQL as getMinId, but reads the result directly in the callable below.
     */
    public final Object findMinId(final kotlin.coroutines.Continuation<? super Long> continuation) {
        // The query is acquired before the callable runs and is released in its finally block, so
        // each findMinId call uses its own query object once.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MIN(id) FROM AccelerometerData", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = androidx.room.util.DBUtil.query(AccelerometerRoomDao.this.database, query, false, null);
                try {
                    // Example: rows with ids 5 and 9 give 5L. An empty table gives a NULL column,
                    // and the call yields null rather than 0.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    // The cursor is closed and query.release() is called even when reading throws.
                    cursor.close();
                    query.release();
                }
            }
        };
        // The raw cast lets the typed continuation pass to the untyped helper.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, signal, callable, (Continuation) continuation);
    }

    @Override
    public final Object getMaxIdBefore(final long time, final Continuation continuation) {
        // The comparison is a strict less-than. Example: with rows at times 100, 200 and 300 and
        // time 200, only the row at 100 is considered, so the row stamped exactly 200 is left out.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM AccelerometerData WHERE time_unix_epoch < ?", 1);
        query.bindLong(1, time);
        // ScalarQueryCallable receives the database and the query directly, not this DAO.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new ScalarQueryCallable(this.database, query), continuation);
    }

    @Override
    public final Object readRows(final long from, final long to, final Continuation continuation) {
        // BETWEEN includes both ends, so from=10 and to=12 returns ids 10, 11 and 12 in ascending
        // order.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM AccelerometerData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        query.bindLong(1, from);
        query.bindLong(2, to);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new DatabaseQueryTask(this, query, 0), continuation);
    }
}

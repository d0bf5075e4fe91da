/*
 * Room-backed access to the PressureData table. Each method wraps a query or a task in a callable
 * and runs it through CoroutinesRoomHelper.execute on the shared database, so its result arrives
 * through the continuation. Writes go through an insert adapter and three delete statements, all
 * built once in the constructor against the same database and kept for the DAO's lifetime. Reads
 * are either scalar id lookups using MIN or MAX, or row reads over an inclusive id range.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;

public final class PressureDataDao implements PressureSensorSource {
    public final RoomDatabase __db;
    public final InsertAdapter __insertAdapter;
    /**
     * Shared statements are meant to be reused across calls rather than rebuilt, which is why they
     * are created once here.
     */
    public final DeleteByIdQuery __preparedStmtOfDeleteByIdQuery;
    public final DeleteByTimeQuery __preparedStmtOfDeleteByTimeQuery;
    public final DeleteByTimeRangeQuery __preparedStmtOfDeleteByTimeRangeQuery;

    public PressureDataDao(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapter = new InsertAdapter(roomDatabase);
        this.__preparedStmtOfDeleteByIdQuery = new DeleteByIdQuery(roomDatabase);
        this.__preparedStmtOfDeleteByTimeQuery = new DeleteByTimeQuery(roomDatabase);
        this.__preparedStmtOfDeleteByTimeRangeQuery = new DeleteByTimeRangeQuery(roomDatabase);
    }

    @Override
    public Object getRange(long start, long end, Continuation continuation) {
        // getRange and getRangeChunked differ only in the trailing 1 or 0 passed to
        // PressureRangeDeleteTask.
        PressureRangeDeleteTask task = new PressureRangeDeleteTask(this, start, end, 1);
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, task, continuation);
    }

    @Override
    public Object getRangeChunked(long start, long end, Continuation continuation) {
        PressureRangeDeleteTask task = new PressureRangeDeleteTask(this, start, end, 0);
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, task, continuation);
    }

    @Override
    public Object getLatest(Continuation continuation) {
        // SQL MAX over no rows yields NULL, so an empty table produces no id rather than 0.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM PressureData", 0);
        CancellationSignal signal = new CancellationSignal();
        ScalarQueryCallable callable = new ScalarQueryCallable(this.__db, query);
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, signal, callable, continuation);
    }

    @Override
    public Object deleteTimeRange(long start, long end, Continuation continuation) {
        // Deletes through RangeDeleteCallable with a trailing 0, forwarding the bounds as given.
        RangeDeleteCallable callable = new RangeDeleteCallable(this, start, end, 0);
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, callable, continuation);
    }

    @Override
    public Object getMinId(Continuation continuation) {
        // As with MAX, an empty table makes this query yield NULL.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MIN(id) FROM PressureData", 0);
        CancellationSignal signal = new CancellationSignal();
        ScalarQueryCallable callable = new ScalarQueryCallable(this.__db, query);
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, signal, callable, continuation);
    }

    @Override
    public Object getMaxIdBefore(long time, Continuation continuation) {
        // The comparison is strict, so a row stamped exactly at time is excluded. With id 7 at
        // time 100 and id 8 at time 200, a time of 200 gives 7.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM PressureData WHERE time_unix_epoch < ?", 1);
        query.bindLong(1, time);
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        ScalarQueryCallable callable = new ScalarQueryCallable(this.__db, query);
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, signal, callable, continuation);
    }

    @Override
    public Object readRows(long start, long end, Continuation continuation) {
        // BETWEEN is inclusive and the rows come back ascending by id. A start of 3 and an end of
        // 5 yields ids 3, 4 and 5 in that order, and a start above the end yields no rows.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM PressureData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        query.bindLong(1, start);
        query.bindLong(2, end);
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        // Each column is found by name, so the column order in the schema does not matter, but a
        // missing column throws. Pressure is read with getFloat.
        RowsCallable<PressureData> callable = new RowsCallable<>(this.__db, query, c -> new PressureData(c.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "time_unix_epoch")), c.getFloat(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "pressure")), c.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "tracking_state")), c.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "id"))));
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, signal, callable, continuation);
    }

    public Object insertAll(PressureData[] pressureDataArr, Continuation daoContinuation) {
        // The whole array goes to one BatchInsertTask, which writes through the INSERT OR REPLACE
        // adapter.
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, new tasks.BatchInsertTask(this.__db, this.__insertAdapter, pressureDataArr), daoContinuation);
    }
}

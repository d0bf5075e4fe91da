/*
 * Room data access for the StateData table, implementing StateDataSource. The constructor builds
 * one insert adapter and two delete statements on the same database, and each method wraps its
 * work in a callable chosen by an integer variant and passes it to CoroutinesRoomHelper.execute
 * with the caller's continuation. Reads first build and bind a RoomSQLiteQuery.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

public final class StateDataDao implements StateDataSource {
    public final RoomDatabase database;
    public final StateDataInsertAdapter insertAdapter;
    public final StateDataDeleteIdAdapter deleteIdRangeAdapter;
    public final StateDataDeleteTimeAdapter deleteTimeRangeAdapter;

    public StateDataDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new StateDataInsertAdapter(database);
        this.deleteIdRangeAdapter = new StateDataDeleteIdAdapter(database);
        this.deleteTimeRangeAdapter = new StateDataDeleteTimeAdapter(database);
    }

    @Override
    public final Object getRange(long start, long end, Continuation continuation) {
        // start, end and variant 2 go to a DeleteTaskCallable, run through the coroutine helper on
        // this database.
        DeleteTaskCallable task = new DeleteTaskCallable(this, start, end, 2);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, task, continuation);
    }

    @Override
    public final Object getRangeChunked(long start, long end, Continuation continuation) {
        // Same inputs as getRange, but wrapped in a DeleteRangeTask, again with variant 2.
        DeleteRangeTask task = new DeleteRangeTask(this, start, end, 2);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, task, continuation);
    }

    @Override
    public final Object getLatest(Continuation continuation) {
        // MAX(id) returns one row even for an empty table, with NULL in its column;
        // DaoQueryCallable variant 3 reads that row.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM StateData", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        DaoQueryCallable callable = new DaoQueryCallable(this, query, 3);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, cancellationSignal, callable, continuation);
    }

    /**
     * The whole array is handed to one BatchInsertTask, which runs against this database.
     */
    public final Object insertAll(StateData[] stateDatas, Continuation continuation) {
        // Rows whose id is 0 get a new id through the adapter's nullif, and rows whose id already
        // exists are overwritten by INSERT OR REPLACE.
        tasks.BatchInsertTask task = new tasks.BatchInsertTask(this.database, this.insertAdapter, stateDatas);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, task, continuation);
    }

    @Override
    public final Object getMinId(Continuation continuation) {
        // Reads the lowest id.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MIN(id) FROM StateData", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // LongQueryCallable variant 0 reads the single MIN(id) value, which is NULL when the table
        // is empty.
        LongQueryCallable callable = new LongQueryCallable(this, query, 0);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object getMaxIdBefore(long timestamp, Continuation continuation) {
        // Strictly less than: a row whose time_unix_epoch equals timestamp is excluded.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM StateData WHERE time_unix_epoch < ?", 1);
        query.bindLong(1, timestamp);
        CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        LongQueryCallable callable = new LongQueryCallable(this, query, 1);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object readRows(long start, long end, Continuation continuation) {
        // BETWEEN is inclusive at both ends, so start 5 and end 7 reads ids 5, 6 and 7 in
        // ascending order; start above end returns no rows.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM StateData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        query.bindLong(1, start);
        query.bindLong(2, end);
        CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // RoomQueryTask variant 12 turns the cursor into the result handed back through the
        // continuation.
        RoomQueryTask task = new RoomQueryTask(this, query, 12);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, cancellationSignal, task, continuation);
    }
}

/*
 * Room data access for the MagnetometerData table. Each query method acquires a RoomSQLiteQuery,
 * binds its arguments and runs a callable through CoroutinesRoomHelper.execute with the database
 * and the caller's continuation, so results arrive through the coroutine. The insert statement
 * adapter and the two delete statement adapters are built once in the constructor over the same
 * database and kept as public fields.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;

public final class MagnetometerDao implements MagnetometerDataDao {
    public final DeleteByIdRangeAdapter deleteByIdRangeAdapter;
    public final DeleteByTimeRangeAdapter deleteByTimeRangeAdapter;
    public final RoomDatabase database;
    public final InsertMagnetometerAdapter insertAdapter;

    @Override
    public final Object getMaxIdBefore(long time, Continuation continuation) {
        // The single slot takes time as a strict cutoff, so rows at exactly time are not counted.
        // The result is NULL when no row is older.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM MagnetometerData WHERE time_unix_epoch < ?", 1);
        // binds the last argument and creates the cancellation signal
        query.bindLong(1, time);
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoomHelper.execute(this.database, signal, new ScalarQueryCallable(this.database, query), continuation);
    }

    @Override
    public final Object getMinId(Continuation continuation) {
        // MIN and MAX over an empty table yield a single NULL value rather than no row.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MIN(id) FROM MagnetometerData", 0);
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoomHelper.execute(this.database, signal, new ScalarQueryCallable(this.database, query), continuation);
    }

    @Override
    public final Object readRows(long fromId, long toId, Continuation continuation) {
        // BETWEEN is inclusive at both ends. With fromId greater than toId no rows match.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM MagnetometerData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        query.bindLong(1, fromId);
        // binds the last argument and creates the cancellation signal
        query.bindLong(2, toId);
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoomHelper.execute(this.database, signal, new DaoCallable(this, query, 5), continuation);
    }

    @Override
    public final Object getLatest(Continuation continuation) {
        // Returns the highest id, or NULL on an empty table; together with getMinId it gives the
        // id bounds to pass to readRows.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM MagnetometerData", 0);
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoomHelper.execute(this.database, signal, new ScalarQueryCallable(this.database, query), continuation);
    }

    @Override
    public final Object getRange(long start, long end, Continuation continuation) {
        // The bounds go to a task object that is run through the execute overload that takes no
        // cancellation signal.
        DeleteRangeTask deleteRangeTask = new DeleteRangeTask(this, start, end, 1);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, deleteRangeTask, continuation);
    }

    @Override
    public final Object getRangeChunked(long start, long end, Continuation continuation) {
        RangeDeleteTask2 task = new RangeDeleteTask2(this, start, end, 0);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, task, continuation);
    }

    public final Object insertAll(MagnetometerData[] magnetometerDataArr, Continuation insertDataContinuation) {
        // The whole array goes to one callable, so the batch is handled in a single execute call.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DaoCallable(this, magnetometerDataArr, 2), insertDataContinuation);
    }

    public MagnetometerDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Each adapter is tied to this database and is created once per DAO instance.
        this.insertAdapter = new InsertMagnetometerAdapter(roomDatabase);
        this.deleteByIdRangeAdapter = new DeleteByIdRangeAdapter(roomDatabase);
        this.deleteByTimeRangeAdapter = new DeleteByTimeRangeAdapter(roomDatabase);
    }
}

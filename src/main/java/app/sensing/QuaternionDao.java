/*
 * Room-backed store for quaternion rows, laid out like the accelerometer DAO. Each method hands a
 * Callable to CoroutinesRoomHelper.execute with the shared database and the caller's Continuation.
 * The scalar MIN and MAX queries are read by SingleLongQuery or RoomQueryTask with a
 * CancellationSignal. readRows maps each cursor row into a QuaternionData through a lambda. The
 * range methods pass their bounds to task objects built with this DAO.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;

public final class QuaternionDao implements QuaternionDataDao {
    /**
     * SingleLongQuery reads this through its dao field. The constructor sets it before any query
     * can run.
     */
    public final RoomDatabase database;
    /**
     * Built once and shared by every insertAll call. It writes rows with INSERT OR REPLACE.
     */
    public final InsertQuaternion insertAdapter;
    public final DeleteQuaternionById deleteByIdAdapter;
    public final DeleteQuaternionByTime deleteByTimeAdapter;
    public final DeleteQuaternionByTimeDup deleteByTimeDupAdapter;

    public QuaternionDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new InsertQuaternion(roomDatabase);
        this.deleteByIdAdapter = new DeleteQuaternionById(roomDatabase);
        this.deleteByTimeAdapter = new DeleteQuaternionByTime(roomDatabase);
        this.deleteByTimeDupAdapter = new DeleteQuaternionByTimeDup(roomDatabase);
    }

    @Override
    public final Object getRange(final long from, final long to, final Continuation continuation) {
        // The bounds go to the task unchanged with selector 3, and no CancellationSignal is
        // passed.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DeleteRangeTask(this, from, to, 3), continuation);
    }

    @Override
    public final Object getRangeChunked(final long from, final long to, final Continuation continuation) {
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DeleteTaskCallable(this, from, to, 4), continuation);
    }

    @Override
    public final Object getLatest(final Continuation continuation) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM QuaternionData", 0);
        // Selector 0 makes SingleLongQuery read the first column of the single result row. An
        // empty table gives NULL, so the result is null.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new SingleLongQuery(this, query, 0), continuation);
    }

    @Override
    public final Object deleteTimeRange(final long from, final long to, final Continuation continuation) {
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new RangeDeleteTask2(this, from, to, 4), continuation);
    }

    @Override
    public final Object getMinId(final Continuation continuation) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MIN(id) FROM QuaternionData", 0);
        // Selector 10 goes to RoomQueryTask, which the accelerometer DAO also uses, with selector
        // 2.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new RoomQueryTask(this, query, 10), continuation);
    }

    @Override
    public final Object getMaxIdBefore(final long time, final Continuation continuation) {
        // The comparison is a strict less-than, so rows stamped exactly at time are excluded.
        // Example: with times 100, 200 and 300 and time 300, only the first two rows are
        // considered.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM QuaternionData WHERE time_unix_epoch < ?", 1);
        query.bindLong(1, time);
        // Selector 1 takes SingleLongQuery's default branch, which reads the result the same way
        // as selector 0.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new SingleLongQuery(this, query, 1), continuation);
    }

    @Override
    public final Object readRows(final long from, final long to, final Continuation continuation) {
        // BETWEEN includes both ends, and the rows are ordered by id, so from=1 and to=3 yields up
        // to three rows in ascending id order.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM QuaternionData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        query.bindLong(1, from);
        query.bindLong(2, to);
        // Each time the lambda runs, it looks up the column indexes by name, and a missing column
        // throws rather than reading a wrong index. The quaternion parts are read with getFloat,
        // and the id is passed last.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new RowsCallable<QuaternionData>(this.database, query, c -> new QuaternionData(c.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "time_unix_epoch")), c.getFloat(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "q_w")), c.getFloat(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "q_x")), c.getFloat(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "q_y")), c.getFloat(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "q_z")), c.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "tracking_state")), c.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "id")))), continuation);
    }

    public final Object insertAll(final QuaternionData[] datas, final Continuation continuation) {
        // Uses the same batch task as the accelerometer DAO, given this DAO's quaternion insert
        // adapter.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new tasks.BatchInsertTask(this.database, this.insertAdapter, datas), continuation);
    }
}

/*
 * Room data access for the UserAccelerationData table, run through CoroutinesRoomHelper. Inserts
 * go through a shared insert adapter. Each read acquires a new RoomSQLiteQuery, binds its
 * arguments and passes it with a task object to execute on the same database. Two shared delete
 * statements remove rows by inclusive id range or time range.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;


public final class UserAccelerationDao implements UserAccelerationSource {
    /**
     * The single database that every adapter, statement and query in this class is built on.
     */
    public final RoomDatabase database;
    public final DeleteByIdQuery deleteByIdAdapter;
    public final DeleteByTimeQuery deleteByTimeAdapter;
    public final UserAccelerationInsertAdapter insertAdapter;

    public UserAccelerationDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Adapters and statements are created once here and reused on every call.
        this.insertAdapter = new UserAccelerationInsertAdapter(roomDatabase);
        this.deleteByIdAdapter = new DeleteByIdQuery(roomDatabase);
        this.deleteByTimeAdapter = new DeleteByTimeQuery(roomDatabase);
    }

    public final Object insertAll(UserAccelerationData[] userAccelerationDataArr, Continuation daoContinuation) {
        // The array goes to a RoomQueryTask with kind 9, run without a cancellation signal.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new RoomQueryTask(this, userAccelerationDataArr, 9), daoContinuation);
    }

    /**
     * Smallest id in the table, or NULL when it is empty.
     */
    @Override
    public final Object getMinId(Continuation valueContinuation) {
        // acquire's second argument is the number of bound arguments and must equal the count of ?
        // placeholders, here 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MIN(id) FROM UserAccelerationData", 0);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new ScalarQueryCallable(this.database, query), valueContinuation);
    }

    /**
     * Reads the rows with ids from fromId to toId inclusive, ascending. For fromId=5, toId=7
     * that is ids 5, 6 and 7; fromId greater than toId returns nothing.
     */
    @Override
    public final Object readRows(long fromId, long toId, Continuation rangeContinuation) {
        // Two placeholders, so the count is 2; fromId binds to the first and toId to the second.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserAccelerationData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        query.bindLong(1, fromId);
        query.bindLong(2, toId);
        CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoomHelper.execute(this.database, cancellationSignal, new SensorRowQuery(this, query, 3), rangeContinuation);
    }

    /**
     * Reads the largest id whose time is strictly below the given time; a row stamped exactly at
     * it is excluded, and no match gives NULL.
     */
    @Override
    public final Object getMaxIdBefore(long time, Continuation valueContinuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM UserAccelerationData WHERE time_unix_epoch < ?", 1);
        query.bindLong(1, time);
        CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoomHelper.execute(this.database, cancellationSignal, new RoomQueryTask(this, query, 6), valueContinuation);
    }

    @Override
    public final Object getLatest(Continuation valueContinuation) {
        // MAX(id) yields the largest id, or SQL NULL on an empty table.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM UserAccelerationData", 0);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new DaoCallable(this, query, 6), valueContinuation);
    }

    @Override
    public final Object getRange(long start, long end, Continuation rangeContinuation) {
        // Runs a RangeDeleteTask with kind 0 over start and end; getRangeChunked differs only by
        // using kind 1.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new RangeDeleteTask(this, start, end, 0), rangeContinuation);
    }

    @Override
    public final Object getRangeChunked(long start, long end, Continuation chunkedRangeContinuation) {
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new RangeDeleteTask(this, start, end, 1), chunkedRangeContinuation);
    }

    public static final class DeleteByIdQuery extends SharedSQLiteStatement {

        public DeleteByIdQuery(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final String createQuery() {
            // BETWEEN includes both ends, so arguments 5 and 7 delete ids 5, 6 and 7. A first
            // argument above the second deletes nothing.
            return "DELETE FROM UserAccelerationData WHERE id BETWEEN ? AND ?";
        }
    }

    public static final class DeleteByTimeQuery extends SharedSQLiteStatement {

        public DeleteByTimeQuery(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final String createQuery() {
            // The same inclusive rule applies to time_unix_epoch, so rows stamped exactly at
            // either bound are removed.
            return "DELETE FROM UserAccelerationData WHERE time_unix_epoch BETWEEN ? AND ?";
        }
    }
}

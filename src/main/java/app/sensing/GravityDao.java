/*
 * Backs the gravity data DAO with Room. Scalar and row reads build a pooled RoomSQLiteQuery, bind
 * its placeholders and pass a Callable to CoroutinesRoomHelper.execute with a cancellation signal.
 * The range and insert methods instead pass task objects that receive this DAO and an integer. The
 * shared statements and the insertion adapter are created once in the constructor and reached by
 * those tasks through the public fields.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;


import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;

/**
 * Room DAO for the GravityData table. Each method hands its work to the database through
 * CoroutinesRoomHelper and completes through the given continuation.
 */
public final class GravityDao implements GravityDataDao {
    public final RoomDatabase database;
    /**
     * SharedSQLiteStatement instances compile their SQL once and are reused across the calls that
     * acquire them.
     */
    public final GravityDeleteByIdQuery deleteByIdQuery;
    public final GravityDeleteByTimeQuery deleteByTimeQuery;
    public final GravityInsertAdapter insertAdapter;

    public GravityDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new GravityInsertAdapter(roomDatabase);
        this.deleteByIdQuery = new GravityDeleteByIdQuery(roomDatabase);
        this.deleteByTimeQuery = new GravityDeleteByTimeQuery(roomDatabase);
    }

    @Override
    public final Object getMaxIdBefore(long time, Continuation continuation) {
        // The strict less-than excludes rows stamped exactly at time: with time 1000, a row at
        // 1000 is not counted.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM GravityData WHERE time_unix_epoch < ?", 1);
        query.bindLong(1, time);
        CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoomHelper.execute(this.database, cancellationSignal, new ScalarQueryCallable(this.database, query), continuation);
    }

    @Override
    public final Object getMinId(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MIN(id) FROM GravityData", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoomHelper.execute(this.database, cancellationSignal, new ScalarQueryCallable(this.database, query), continuation);
    }

    @Override
    public final Object readRows(long from, long to, Continuation continuation) {
        // BETWEEN is inclusive, so from 5 and to 7 read ids 5, 6 and 7 in ascending order; a from
        // greater than to reads nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GravityData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        query.bindLong(1, from);
        query.bindLong(2, to);
        CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoomHelper.execute(this.database, cancellationSignal, new GravityQueryTask(this, query, 0), continuation);
    }

    @Override
    public final Object getLatest(Continuation continuation) {
        // Reads only the largest id as one scalar, not a full row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM GravityData", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoomHelper.execute(this.database, cancellationSignal, new GravityQueryTask(this, query, 1), continuation);
    }

    @Override
    public final Object getRange(long from, long to, Continuation continuation) {
        // No SQL is built here: the task gets this DAO and both bounds and runs when
        // CoroutinesRoomHelper invokes it, with no cancellation signal supplied.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new IdRangeDeleteCallable(this, from, to, 0), continuation);
    }

    @Override
    public final Object getRangeChunked(long from, long to, Continuation continuation) {
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DeleteRangeTask(this, from, to, 4), continuation);
    }

    /**
     * Like the range methods, this passes no cancellation signal; the array is handed to
     * DaoQueryCallable together with this DAO.
     */
    public final Object insertAll(GravityData[] gravityDataArr, Continuation daoContinuation) {
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DaoQueryCallable(this, gravityDataArr, 8), daoContinuation);
    }
}

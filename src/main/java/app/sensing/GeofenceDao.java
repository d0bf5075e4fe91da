/*
 * Room data access for the GeofenceData table, built the same way as the other sensor DAOs. The
 * constructor creates one insert adapter and two delete adapters on one RoomDatabase. Each
 * operation passes a Callable, carrying an int that selects its branch, to
 * CoroutinesRoomHelper.execute with the caller's Continuation. Id queries acquire a pooled
 * RoomSQLiteQuery and bind it before handing it on.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;

public final class GeofenceDao implements GeofenceDataSource {
    /**
     * The three adapters and every query in this class use this database.
     */
    public final RoomDatabase database;
    public final GeofenceInsertAdapter insertAdapter;
    public final GeofenceDeleteByIdAdapter deleteByIdAdapter;
    public final GeofenceDeleteByTimeAdapter deleteByTimeAdapter;

    public GeofenceDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new GeofenceInsertAdapter(roomDatabase);
        this.deleteByIdAdapter = new GeofenceDeleteByIdAdapter(roomDatabase);
        this.deleteByTimeAdapter = new GeofenceDeleteByTimeAdapter(roomDatabase);
    }

    @Override
    public final Object getRange(long start, long end, Continuation rangeContinuation) {
        // Selector 3 picks this table's branch in DeleteTaskCallable. The chunked variant below
        // sends the same selector to DeleteRangeTask2.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DeleteTaskCallable(this, start, end, 3), rangeContinuation);
    }

    public final Object insertAll(GeofenceData[] geofenceDataArr, Continuation daoContinuation) {
        // DaoCallable is given the array with selector 10. BluetoothDao uses 1 for its own insert.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DaoCallable(this, geofenceDataArr, 10), daoContinuation);
    }

    @Override
    public final Object getRangeChunked(long start, long end, Continuation chunkedRangeContinuation) {
        // This uses the same start and end as getRange but hands them to DeleteRangeTask2 instead
        // of DeleteTaskCallable.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DeleteRangeTask2(this, start, end, 3), chunkedRangeContinuation);
    }

    @Override
    public final Object getLatest(Continuation idQueryContinuation) {
        // MAX over an empty table yields one SQL NULL. The query is given to GeofenceQuery with
        // selector 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM GeofenceData", 0);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new GeofenceQuery(this, acquire, 0), idQueryContinuation);
    }

    @Override
    public final Object getMinId(Continuation idQueryContinuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT MIN(id) FROM GeofenceData", 0);
        // Unlike the other queries here, ScalarQueryCallable receives the database directly rather
        // than this DAO.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new ScalarQueryCallable(this.database, acquire), idQueryContinuation);
    }

    @Override
    public final Object getMaxIdBefore(long time, Continuation idQueryContinuation) {
        // The comparison is strict, so a row stamped exactly at time is excluded. The caller gets
        // back an id boundary, not a time.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM GeofenceData WHERE time_unix_epoch < ?", 1);
        // binds the argument and creates the cancellation signal
        acquire.bindLong(1, time);
        // Selector 1 separates this call from getLatest's 0 and readRows's 2, since all three
        // share GeofenceQuery.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, androidx.room.util.DBUtil.createCancellationSignal(), new GeofenceQuery(this, acquire, 1), idQueryContinuation);
    }

    @Override
    public final Object readRows(long fromId, long toId, Continuation rangeQueryContinuation) {
        // BETWEEN includes both ends: fromId=5, toId=7 returns ids 5, 6 and 7 in ascending order.
        // If fromId > toId, nothing matches.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM GeofenceData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        // Index 1 is the lower bound of BETWEEN, and toId goes to index 2.
        acquire.bindLong(1, fromId);
        // binds the second argument and creates the cancellation signal
        acquire.bindLong(2, toId);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, androidx.room.util.DBUtil.createCancellationSignal(), new GeofenceQuery(this, acquire, 2), rangeQueryContinuation);
    }
}

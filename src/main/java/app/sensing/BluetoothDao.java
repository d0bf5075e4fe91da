/*
 * Room data access for the BluetoothData table. The constructor builds one insert adapter and two
 * delete-statement adapters on a single RoomDatabase. Each operation wraps its work in a Callable
 * and hands it to CoroutinesRoomHelper.execute with the caller's Continuation. Query methods first
 * acquire a pooled RoomSQLiteQuery and bind its placeholders. They then pass it to a callable
 * together with an int that picks the callable's branch.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BluetoothData;

public final class BluetoothDao implements BluetoothSource {
    /**
     * Every operation and all three adapters use this one database, so all work here targets the
     * same connection.
     */
    public final RoomDatabase database;
    public final BluetoothInsertAdapter insertAdapter;
    public final BluetoothDeleteByIdAdapter deleteByIdAdapter;
    public final BluetoothDeleteByTimeAdapter deleteByTimeAdapter;

    public BluetoothDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new BluetoothInsertAdapter(roomDatabase);
        this.deleteByIdAdapter = new BluetoothDeleteByIdAdapter(roomDatabase);
        this.deleteByTimeAdapter = new BluetoothDeleteByTimeAdapter(roomDatabase);
    }

    @Override
    public final Object getRange(long start, long end, Continuation rangeContinuation) {
        // Selector 0 picks this table's branch in DeleteRangeTask2. GeofenceDao passes 3 to the
        // same class, so the number is tied to the DAO type.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DeleteRangeTask2(this, start, end, 0), rangeContinuation);
    }

    public final Object insertAll(BluetoothData[] bluetoothDataArr, Continuation daoContinuation) {
        // DaoCallable receives the array with selector 1. getMaxIdBefore hands the same class a
        // bound query with selector 0.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DaoCallable(this, bluetoothDataArr, 1), daoContinuation);
    }

    @Override
    public final Object getRangeChunked(long start, long end, Continuation chunkedRangeContinuation) {
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DeleteCallable(this, start, end, 0), chunkedRangeContinuation);
    }

    @Override
    public final Object getLatest(Continuation idQueryContinuation) {
        // There are no placeholders, so the argument count is 0. MAX over an empty table yields a
        // single SQL NULL rather than no row.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM BluetoothData", 0);
        // A fresh CancellationSignal is built here. The bound queries below take theirs from
        // DBUtil.createCancellationSignal instead.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new RoomQueryTask(this, acquire, 0), idQueryContinuation);
    }

    @Override
    public final Object getMinId(Continuation idQueryContinuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT MIN(id) FROM BluetoothData", 0);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new BluetoothDataQuery(this, acquire, 0), idQueryContinuation);
    }

    @Override
    public final Object getMaxIdBefore(long time, Continuation idQueryContinuation) {
        // Rows stamped exactly at time are excluded because the comparison is strict. The result is
        // the largest matching id.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM BluetoothData WHERE time_unix_epoch < ?", 1);
        // binds the argument and creates the cancellation signal
        acquire.bindLong(1, time);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, androidx.room.util.DBUtil.createCancellationSignal(), new DaoCallable(this, acquire, 0), idQueryContinuation);
    }

    @Override
    public final Object readRows(long fromId, long toId, Continuation rangeQueryContinuation) {
        // Both bounds are inclusive: fromId=10, toId=12 returns ids 10, 11 and 12 in ascending
        // order. If fromId > toId, the result is empty.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM BluetoothData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        // Index 1 is the BETWEEN lower bound. Swapping the two bindings would turn every range
        // with fromId < toId into an empty result.
        acquire.bindLong(1, fromId);
        // binds the second argument and creates the cancellation signal
        acquire.bindLong(2, toId);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, androidx.room.util.DBUtil.createCancellationSignal(), new BluetoothDataQuery(this, acquire, 1), rangeQueryContinuation);
    }
}

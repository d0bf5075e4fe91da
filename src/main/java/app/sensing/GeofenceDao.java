package app.sensing;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.DaoContinuation;
import com.dratetec.mobilesdk.sensorengine.internal.IdQueryContinuation;
import com.dratetec.mobilesdk.sensorengine.internal.RangeContinuation;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;

/**
 * Room-backed storage for the GeofenceData table. Every method passes its work to CoroutinesRoom
 * with the given continuation and returns whatever that call returns.
 */
public final class GeofenceDao implements GeofenceDataSource {
    public final RoomDatabase database;
    public final GeofenceInsertAdapter insertAdapter;
    public final GeofenceDeleteByIdAdapter deleteByIdAdapter;
    public final GeofenceDeleteByTimeAdapter deleteByTimeAdapter;

    /**
     * All three statement adapters are built on the same database instance that the queries below
     * run against.
     */
    public GeofenceDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new GeofenceInsertAdapter(roomDatabase);
        this.deleteByIdAdapter = new GeofenceDeleteByIdAdapter(roomDatabase);
        this.deleteByTimeAdapter = new GeofenceDeleteByTimeAdapter(roomDatabase);
    }

    @Override
    public final Object getRange(long j, long j2, RangeContinuation rangeContinuation) {
        return CoroutinesRoom.c(this.database, new DeleteTaskCallable(this, j, j2, 3), rangeContinuation);
    }

    public final Object insertAll(GeofenceData[] geofenceDataArr, DaoContinuation daoContinuation) {
        return CoroutinesRoom.c(this.database, new DaoCallable(this, geofenceDataArr, 10), daoContinuation);
    }

    @Override
    public final Object getRangeChunked(long j, long j2, ChunkedRangeContinuation chunkedRangeContinuation) {
        return CoroutinesRoom.c(this.database, new DeleteRangeTask2(this, j, j2, 3), chunkedRangeContinuation);
    }

    @Override
    public final Object getLatest(IdQueryContinuation idQueryContinuation) {
        // On an empty table MAX(id) still returns one row, holding NULL. The result is "no id",
        // not zero.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.a(0, "SELECT MAX(id) FROM GeofenceData");
        return CoroutinesRoom.b(this.database, new CancellationSignal(), new GeofenceQuery(this, acquire, 0), idQueryContinuation);
    }

    @Override
    public final Object deleteOlder(IdQueryContinuation idQueryContinuation) {
        // As with MAX, an empty table gives a single NULL row here rather than no rows.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.a(0, "SELECT MIN(id) FROM GeofenceData");
        return CoroutinesRoom.b(this.database, new CancellationSignal(), new DatabaseQueryTask(this, acquire, 2), idQueryContinuation);
    }

    @Override
    public final Object deleteBefore(long j, IdQueryContinuation idQueryContinuation) {
        // The comparison is strict, so a row stamped exactly at j is excluded. The caller gets
        // back an id boundary, not a time.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.a(1, "SELECT MAX(id) FROM GeofenceData WHERE time_unix_epoch < ?");
        // binds the argument and creates the cancellation signal
        return CoroutinesRoom.b(this.database, androidx.activity.l_2.a(acquire, 1, j), new GeofenceQuery(this, acquire, 1), idQueryContinuation);
    }

    @Override
    public final Object deleteRange(long j, long j2, RangeQueryContinuation rangeQueryContinuation) {
        // BETWEEN includes both ends: j=5, j2=7 returns ids 5, 6 and 7 in ascending order. If j >
        // j2, nothing matches.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.a(2, "SELECT * FROM GeofenceData WHERE id BETWEEN ? AND ? ORDER BY id ASC");
        // Parameter indexes are 1-based and follow the order of the "?" marks.
        acquire.bindLong(1, j);
        // binds the second argument and creates the cancellation signal
        return CoroutinesRoom.b(this.database, androidx.activity.l_2.a(acquire, 2, j2), new GeofenceQuery(this, acquire, 2), rangeQueryContinuation);
    }
}

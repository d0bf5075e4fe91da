package app.sensing;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.tasks.QueryCallable;
import app.tasks.StatementCallable;

import com.dratetec.mobilesdk.sensorengine.internal.DaoContinuation;
import com.dratetec.mobilesdk.sensorengine.internal.IdQueryContinuation;
import com.dratetec.mobilesdk.sensorengine.internal.RangeContinuation;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;

/**
 * Room DAO for the GravityData table. Each method hands its work to the database through
 * androidx.room.j_2 and completes through the given continuation.
 */
public final class GravityDao implements BooleanConverter {
    public final RoomDatabase database;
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
    public final Object deleteBefore(long time, IdQueryContinuation continuation) {
        // Only selects: it finds the highest id with time_unix_epoch strictly below time. Rows
        // stamped exactly at time are excluded.
        RoomSQLiteQuery query = RoomSQLiteQuery.a(1, "SELECT MAX(id) FROM GravityData WHERE time_unix_epoch < ?");
        CancellationSignal cancellationSignal = androidx.activity.l_2.a(query, 1, time);
        return androidx.room.j_2.b(this.database, cancellationSignal, new StatementCallable(this, query, 7), continuation);
    }

    @Override
    public final Object deleteOlder(IdQueryContinuation continuation) {
        // MIN(id) over the whole table. SQL yields NULL when the table is empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.a(0, "SELECT MIN(id) FROM GravityData");
        CancellationSignal cancellationSignal = new CancellationSignal();
        return androidx.room.j_2.b(this.database, cancellationSignal, new QueryCallable(12, this, query), continuation);
    }

    @Override
    public final Object deleteRange(long from, long to, DeleteRangeContinuation continuation) {
        // BETWEEN includes both bounds and rows come back in ascending id order. Here from is
        // bound to placeholder 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.a(2, "SELECT * FROM GravityData WHERE id BETWEEN ? AND ? ORDER BY id ASC");
        query.bindLong(1, from);
        CancellationSignal cancellationSignal = androidx.activity.l_2.a(query, 2, to);
        return androidx.room.j_2.b(this.database, cancellationSignal, new GravityQueryTask(this, query, 0), continuation);
    }

    @Override
    public final Object getLatest(IdQueryContinuation continuation) {
        // MAX(id) over the whole table, NULL when empty. GravityQueryTask kind 1 reads the result.
        RoomSQLiteQuery query = RoomSQLiteQuery.a(0, "SELECT MAX(id) FROM GravityData");
        CancellationSignal cancellationSignal = new CancellationSignal();
        return androidx.room.j_2.b(this.database, cancellationSignal, new GravityQueryTask(this, query, 1), continuation);
    }

    @Override
    public final Object getRange(long from, long to, RangeContinuation continuation) {
        return androidx.room.j_2.c(this.database, new DeleteCallable2(this, from, to, 0), continuation);
    }

    @Override
    public final Object getRangeChunked(long from, long to, ChunkedRangeContinuation continuation) {
        return androidx.room.j_2.c(this.database, new DeleteRangeTask(this, from, to, 4), continuation);
    }

    /**
     * The array is handed to the task as given; an empty array goes through the same path.
     */
    public final Object insertAll(GravityData[] gravityDataArr, DaoContinuation daoContinuation) {
        return androidx.room.j_2.c(this.database, new DaoQueryCallable(this, gravityDataArr, 8), daoContinuation);
    }
}

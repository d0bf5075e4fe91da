/*
 * Room data access for the LocationData table. Each method wraps its work in a Callable and passes
 * it with the database to the coroutine Room helper, which resumes the caller's Continuation with
 * the result. The insert adapter and the two delete statements are created once in the constructor
 * and kept for reuse. The query methods acquire a fresh RoomSQLiteQuery on each call and bind
 * their arguments before handing it to the task.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;

public final class LocationDao_Impl implements LocationDao {
    public final RoomDatabase __db;
    public final LocationInsertAdapter __insertAdapterOfLocationData;
    public final LocationDeleteByIdAdapter locationDeleteByIdAdapter;
    public final LocationDeleteByTimeAdapter locationDeleteByTimeAdapter;

    public LocationDao_Impl(RoomDatabase room) {
        this.__db = room;
        this.__insertAdapterOfLocationData = new LocationInsertAdapter(room);
        this.locationDeleteByIdAdapter = new LocationDeleteByIdAdapter(room);
        this.locationDeleteByTimeAdapter = new LocationDeleteByTimeAdapter(room);
    }

    @Override
    public final Object getRange(long start, long end, Continuation continuation) {
        // The range task receives the delete-by-id statement, so the start and end passed here are
        // used as bounds on the task's side.
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, new RangeTask(this.__db, this.locationDeleteByIdAdapter, start, end), continuation);
    }

    @Override
    public final Object getRangeChunked(long start, long end, Continuation continuation) {
        // The task built here is a LocationIdRangeDeleteTask that receives the same start and end
        // as getRange.
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, new LocationIdRangeDeleteTask(this, start, end), continuation);
    }

    @Override
    public final Object getLatest(Continuation continuation) {
        // Runs without bound arguments and passes its own new CancellationSignal instead of one
        // from DBUtil.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM LocationData", 0);
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, new CancellationSignal(), new LocationIdQuery(this, query, 0), continuation);
    }

    public final Object insertAll(LocationData[] locationDataArr, Continuation continuation) {
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, new DaoCallable(this, locationDataArr, 8), continuation);
    }

    @Override
    public final Object getMinId(Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MIN(id) FROM LocationData", 0);
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, new CancellationSignal(), new LocationIdQuery(this, query, 1), continuation);
    }

    @Override
    public final Object getMaxIdBefore(long timestamp, Continuation continuation) {
        // The comparison is strictly less than, so a row whose time equals the timestamp is not
        // counted.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM LocationData WHERE time_unix_epoch < ?", 1);
        // The helper binds the timestamp to argument 1 and returns a fresh cancellation signal
        query.bindLong(1, timestamp);
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, androidx.room.util.DBUtil.createCancellationSignal(), new RoomQueryTask(this, query, 8), continuation);
    }

    @Override
    public final Object readRows(long startId, long endId, Continuation continuation) {
        // BETWEEN includes both ends, and rows come back in ascending id order. If startId is
        // greater than endId, no row matches.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM LocationData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        query.bindLong(1, startId);
        query.bindLong(2, endId);
        // Bind indexes are 1-based, in the same order as the two placeholders in the SQL.
        return androidx.room.CoroutinesRoomHelper.execute(this.__db, androidx.room.util.DBUtil.createCancellationSignal(), new DaoQueryCallable(this, query, 6), continuation);
    }
}

package app.sensing;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.LocationFetchContinuation;
import com.dratetec.mobilesdk.sensorengine.internal.LocationIdContinuation;
import com.dratetec.mobilesdk.sensorengine.internal.LocationInsertContinuation;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;

/**
 * Room DAO for the LocationData table. Each method hands the database, a task and the caller's
 * continuation to a Room helper, and returns that helper's result.
 */
public final class LocationDao2 implements LocationDao {
    public final RoomDatabase __db;
    public final LocationInsertAdapter __insertAdapterOfLocationData;
    public final LocationDeleteByIdAdapter locationDeleteByIdAdapter;
    public final LocationDeleteByTimeAdapter locationDeleteByTimeAdapter;

    public LocationDao2(RoomDatabase room) {
        this.__db = room;
        this.__insertAdapterOfLocationData = new LocationInsertAdapter(room);
        this.locationDeleteByIdAdapter = new LocationDeleteByIdAdapter(room);
        this.locationDeleteByTimeAdapter = new LocationDeleteByTimeAdapter(room);
    }

    @Override
    public final Object getRange(long start, long end, LocationFetchContinuation continuation) {
        return androidx.room.j_2.c(this.__db, new LocationRangeTask(this, start, end, 2), continuation);
    }

    @Override
    public final Object getRangeChunked(long start, long end, LocationChunkContinuation continuation) {
        // The task built here is a GeofenceIdRangeDeleteTask that receives the same start and end
        // as getRange.
        return androidx.room.j_2.c(this.__db, new GeofenceIdRangeDeleteTask(this, start, end), continuation);
    }

    @Override
    public final Object getLatest(LocationIdContinuation continuation) {
        // MAX over an empty table still returns one row, holding NULL. The query has zero bind
        // arguments, so its size is 0.
        androidx.room.z_2 query = androidx.room.z_2.a(0, "SELECT MAX(id) FROM LocationData");
        // Each call gets its own CancellationSignal, so cancelling one query leaves the others
        // running.
        return androidx.room.j_2.b(this.__db, new CancellationSignal(), new CountLongQuery(this, query, 0), continuation);
    }

    public final Object insertAll(LocationData[] locationDataArr, LocationInsertContinuation continuation) {
        return androidx.room.j_2.c(this.__db, new DaoCallable(this, locationDataArr, 8), continuation);
    }

    @Override
    public final Object getOldest(LocationIdContinuation continuation) {
        // MIN(id) behaves like getLatest: an empty table gives one NULL row.
        androidx.room.z_2 query = androidx.room.z_2.a(0, "SELECT MIN(id) FROM LocationData");
        return androidx.room.j_2.b(this.__db, new CancellationSignal(), new CountLongQuery(this, query, 1), continuation);
    }

    @Override
    public final Object getLatestBefore(long timestamp, LocationIdContinuation continuation) {
        // The comparison is strict, so a row stamped exactly at timestamp is excluded.
        androidx.room.z_2 query = androidx.room.z_2.a(1, "SELECT MAX(id) FROM LocationData WHERE time_unix_epoch < ?");
        // The helper binds the timestamp to argument 1 and returns a fresh cancellation signal
        return androidx.room.j_2.b(this.__db, androidx.activity.l_2.a(query, 1, timestamp), new RoomQueryTask(this, query, 8), continuation);
    }

    @Override
    public final Object getByIdRange(long startId, long endId, LocationRangeContinuation continuation) {
        // BETWEEN includes both ends. If startId is greater than endId, no rows are returned.
        androidx.room.z_2 query = androidx.room.z_2.a(2, "SELECT * FROM LocationData WHERE id BETWEEN ? AND ? ORDER BY id ASC");
        // Argument 1 is bound here; the helper on the next line binds argument 2.
        query.bindLong(1, startId);
        return androidx.room.j_2.b(this.__db, androidx.activity.l_2.a(query, 2, endId), new DaoQueryCallable(this, query, 6), continuation);
    }
}

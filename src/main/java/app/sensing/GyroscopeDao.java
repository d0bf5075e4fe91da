/*
 * Stores and reads gyroscope samples in the Room table GyroscopeData. One RoomDatabase is shared
 * by an insert adapter and two reusable delete statements, all built in the constructor. Every
 * public method hands its work and a Continuation to CoroutinesRoomHelper.execute, so callers use
 * them as Kotlin suspend calls. Inserts go through DaoCallable kind 3 inside a transaction. Scalar
 * id lookups and row reads acquire a fresh RoomSQLiteQuery per call and wrap it in a callable.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class GyroscopeDao implements GyroscopeDataDao {
    public final RoomDatabase database;
    public final GyroscopeInsert insertAdapter;
    public final DeleteByIdQuery deleteByIdQuery;
    public final DeleteByTimeQuery deleteByTimeQuery;

    /**
     * Binds one GyroscopeData to the six placeholders of the INSERT statement, in the column order
     * given by createQuery.
     */
    public static final class GyroscopeInsert extends androidx.room.EntityInsertionAdapter {
        public GyroscopeInsert(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object entity) {
            GyroscopeData gyroscopeData = (GyroscopeData) entity;
            statement.bindLong(1, gyroscopeData.getTimestamp());
            statement.bindDouble(2, gyroscopeData.getXGyroscope());
            statement.bindDouble(3, gyroscopeData.getYGyroscope());
            statement.bindDouble(4, gyroscopeData.getZGyroscope());
            // A missing tracking state is bound as SQL NULL, so bindString is never given null.
            if (gyroscopeData.getTrackingState() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, gyroscopeData.getTrackingState());
            }
            statement.bindLong(6, gyroscopeData.getId());
        }

        // An id of 0 is stored as NULL so that SQLite assigns a new row id.
        @Override
        public final String createQuery() {
            // OR REPLACE makes a sample whose id already exists overwrite that row instead of
            // failing.
            return "INSERT OR REPLACE INTO `GyroscopeData` (`time_unix_epoch`,`gyro_x`,`gyro_y`,`gyro_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
        }
    }

    public static final class DeleteByIdQuery extends androidx.room.SharedSQLiteStatement {
        public DeleteByIdQuery(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final String createQuery() {
            // Both bounds are inclusive, so bounds 5 and 8 delete ids 5, 6, 7 and 8. If the first
            // bound exceeds the second, nothing is deleted.
            return "DELETE FROM GyroscopeData WHERE id BETWEEN ? AND ?";
        }
    }

    public static final class DeleteByTimeQuery extends androidx.room.SharedSQLiteStatement {
        public DeleteByTimeQuery(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final String createQuery() {
            // Uses an inclusive window on time_unix_epoch, with the same bound rules as the id
            // delete.
            return "DELETE FROM GyroscopeData WHERE time_unix_epoch BETWEEN ? AND ?";
        }
    }

    /**
     * The adapter and both statements are tied to this database and reused across calls.
     */
    public GyroscopeDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new GyroscopeInsert(roomDatabase);
        this.deleteByIdQuery = new DeleteByIdQuery(roomDatabase);
        this.deleteByTimeQuery = new DeleteByTimeQuery(roomDatabase);
    }

    @Override
    public final Object getRange(long start, long end, Continuation continuation) {
        // Passes the id-range delete statement and both bounds to RangeTask.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new RangeTask(this.database, this.deleteByIdQuery, start, end), continuation);
    }

    @Override
    public final Object getRangeChunked(long start, long end, Continuation continuation) {
        // Passes the time-range delete statement instead, so start and end are matched against
        // time_unix_epoch.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new RangeTask(this.database, this.deleteByTimeQuery, start, end), continuation);
    }

    @Override
    public final Object getLatest(Continuation continuation) {
        // MAX(id) yields SQL NULL on an empty table; the query binds no arguments.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM GyroscopeData", 0);
        // Creates a plain CancellationSignal here, while getMaxIdBefore and readRows use
        // DBUtil.createCancellationSignal.
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoomHelper.execute(this.database, signal, new ScalarQueryCallable(this.database, query), continuation);
    }

    public final Object insertAll(GyroscopeData[] gyroscopeDataArr, Continuation continuation) {
        // Kind 3 selects DaoCallable's gyroscope insert, which stores the whole array in one
        // transaction.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new DaoCallable(this, gyroscopeDataArr, 3), continuation);
    }

    @Override
    public final Object getMinId(Continuation continuation) {
        // Yields the smallest stored id, or SQL NULL when the table is empty.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT MIN(id) FROM GyroscopeData", 0);
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoomHelper.execute(this.database, signal, new ScalarQueryCallable(this.database, query), continuation);
    }

    @Override
    public final Object getMaxIdBefore(long timeUnixEpoch, Continuation continuation) {
        // Only strictly earlier times match. With id 1 at time 100 and id 2 at time 200, a cutoff
        // of 200 gives 1 and a cutoff of 100 gives NULL.
        androidx.room.RoomSQLiteQuery query =
                androidx.room.RoomSQLiteQuery.acquire("SELECT MAX(id) FROM GyroscopeData WHERE time_unix_epoch < ?", 1);
        query.bindLong(1, timeUnixEpoch);
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoomHelper.execute(this.database, signal, new ScalarQueryCallable(this.database, query), continuation);
    }

    @Override
    public final Object readRows(long fromId, long toId, Continuation continuation) {
        // Uses an inclusive id range in ascending order, so fromId 3 and toId 5 return the stored
        // ids among 3, 4 and 5.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM GyroscopeData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        query.bindLong(1, fromId);
        query.bindLong(2, toId);
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        // The row mapper looks up each column index by name for every row, and
        // getColumnIndexOrThrow throws if a column is absent.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, signal, new RowsCallable<GyroscopeData>(this.database, query, c -> new GyroscopeData(c.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "time_unix_epoch")), c.getFloat(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "gyro_x")), c.getFloat(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "gyro_y")), c.getFloat(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "gyro_z")), c.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "tracking_state")), c.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "id")))), continuation);
    }
}

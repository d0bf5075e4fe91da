/*
 * Room data access for the InfractionData table. The constructor builds an insert adapter and two
 * shared delete statements (by id range and by time range) on one RoomDatabase. Each suspend
 * method passes that database, a task or callable and the caller's continuation to
 * CoroutinesRoomHelper.execute and returns its result. The scalar queries return MAX or MIN of id,
 * optionally limited to rows stamped before a time. readRows maps each cursor row back to an
 * InfractionData by column name.
 */
package app.sensing;

import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;

import kotlin.coroutines.Continuation;

import tasks.BatchInsertTask;

/**
 * Room DAO for InfractionData rows, in the same shape as the other sensor tables' DAOs.
 */
public final class InfractionDao implements InfractionDataDao {
    /**
     * Shared by every adapter, statement and query below, so all tasks run against the same Room
     * instance.
     */
    public final RoomDatabase database;
    public final InfractionInsert insertAdapter;
    public final DeleteByIdQuery deleteByIdQuery;
    public final DeleteByTimeQuery deleteByTimeQuery;

    public static final class InfractionInsert extends EntityInsertionAdapter {
        public InfractionInsert(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object entity) {
            // Bind positions follow the column list in createQuery; changing either side alone
            // would write values into the wrong columns.
            InfractionData data = (InfractionData) entity;
            statement.bindLong(1, data.getTimestamp());
            statement.bindLong(2, data.getTimeZone());
            statement.bindString(3, data.getType());
            statement.bindLong(4, data.getValue());
            statement.bindString(5, data.getTrackingState());
            // Bound last to match the nullif(?, 0) placeholder at the end of the VALUES list.
            statement.bindLong(6, data.getId());
        }

        // An id of 0 is stored as NULL so that SQLite assigns a new row id.
        @Override
        public final String createQuery() {
            // OR REPLACE makes an insert with an existing nonzero id overwrite that row instead of
            // failing.
            return "INSERT OR REPLACE INTO `InfractionData` (`time_unix_epoch`,`time_zone`,`type`,`value`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
        }
    }

    public static final class DeleteByIdQuery extends SharedSQLiteStatement {
        public DeleteByIdQuery(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final String createQuery() {
            // BETWEEN includes both ends: bounds 5 and 8 remove ids 5, 6, 7 and 8, and a lower
            // bound above the upper removes nothing.
            return "DELETE FROM InfractionData WHERE id BETWEEN ? AND ?";
        }
    }

    public static final class DeleteByTimeQuery extends SharedSQLiteStatement {
        public DeleteByTimeQuery(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public final String createQuery() {
            // Both bounds are compared against time_unix_epoch and are inclusive, so rows stamped
            // exactly at start or end are removed too.
            return "DELETE FROM InfractionData WHERE time_unix_epoch BETWEEN ? AND ?";
        }
    }

    public InfractionDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new InfractionInsert(roomDatabase);
        this.deleteByIdQuery = new DeleteByIdQuery(roomDatabase);
        this.deleteByTimeQuery = new DeleteByTimeQuery(roomDatabase);
    }

    @Override
    public final Object getRange(long start, long end, Continuation continuation) {
        // Hands RangeTask the id-range delete statement together with the two bounds.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new RangeTask(this.database, this.deleteByIdQuery, start, end), continuation);
    }

    @Override
    public final Object getRangeChunked(long start, long end, Continuation continuation) {
        // Like getRange, but with the time-range delete statement, so start and end are compared
        // against time_unix_epoch.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new RangeTask(this.database, this.deleteByTimeQuery, start, end), continuation);
    }

    @Override
    public final Object getLatest(Continuation continuation) {
        // MAX over an empty table still yields one row holding NULL; the query has no arguments,
        // hence the size 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM InfractionData", 0);
        // A new CancellationSignal per call; getMaxIdBefore and readRows take theirs from DBUtil
        // instead.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new ScalarQueryCallable(this.database, query), continuation);
    }

    @Override
    public final Object insertAll(InfractionData[] items, Continuation continuation) {
        // BatchInsertTask receives the whole array, so all rows go through the one insert adapter
        // in a single task.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new BatchInsertTask<>(this.database, this.insertAdapter, items), continuation);
    }

    @Override
    public final Object getMinId(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MIN(id) FROM InfractionData", 0);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, new CancellationSignal(), new ScalarQueryCallable(this.database, query), continuation);
    }

    @Override
    public final Object getMaxIdBefore(long time, Continuation continuation) {
        // The comparison is strict: with time 1000, a row stamped 999 counts and one stamped 1000
        // does not.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM InfractionData WHERE time_unix_epoch < ?", 1);
        query.bindLong(1, time);
        return androidx.room.CoroutinesRoomHelper.execute(this.database, DBUtil.createCancellationSignal(), new ScalarQueryCallable(this.database, query), continuation);
    }

    @Override
    public final Object readRows(long fromId, long toId, Continuation continuation) {
        // Rows come back in ascending id order, both ends included; a fromId above toId matches
        // nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM InfractionData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        query.bindLong(1, fromId);
        query.bindLong(2, toId);
        // Columns are found by name, so a missing column throws instead of reading the wrong
        // index.
        return androidx.room.CoroutinesRoomHelper.execute(this.database, DBUtil.createCancellationSignal(), new RowsCallable<InfractionData>(this.database, query, c -> new InfractionData(
                c.getLong(CursorUtil.getColumnIndexOrThrow(c, "time_unix_epoch")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "time_zone")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "type")),
                c.getInt(CursorUtil.getColumnIndexOrThrow(c, "value")),
                c.getString(CursorUtil.getColumnIndexOrThrow(c, "tracking_state")),
                c.getLong(CursorUtil.getColumnIndexOrThrow(c, "id")))), continuation);
    }
}

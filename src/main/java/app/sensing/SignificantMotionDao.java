/*
 * Room DAO over the SignificantMotionData table. Read methods acquire a RoomSQLiteQuery, bind any
 * arguments, and pass it with a cancellation signal to a Callable. The range methods and insertAll
 * go through execute without a signal. The inserter is handed to BatchInsertTask, while the range
 * tasks receive this DAO itself.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoomHelper;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;

import tasks.BatchInsertTask;

/**
 * Room DAO for SignificantMotionData. Reads and writes go through CoroutinesRoomHelper with a continuation.
 */
public final class SignificantMotionDao implements SignificantMotionDataDao {
    public final RoomDatabase database;
    public final TimeRangeDeleter timeDeleter;
    public final RangeIdDeleter rangeDeleter;
    public final SignificantMotionInserter inserter;

    /**
     * All three statements are bound to the same database passed in here.
     */
    public SignificantMotionDao(RoomDatabase database) {
        this.database = database;
        this.inserter = new SignificantMotionInserter(database);
        this.rangeDeleter = new RangeIdDeleter(database);
        this.timeDeleter = new TimeRangeDeleter(database);
    }

    @Override
    public final Object getRange(long start, long end, Continuation continuation) {
        // getRange and getRangeChunked build the same task type with the same bounds and differ
        // only in its last argument: 1 here and 0 below.
        SignificantMotionRangeDeleteTask task = new SignificantMotionRangeDeleteTask(this, start, end, 1);
        return CoroutinesRoomHelper.execute(this.database, task, continuation);
    }

    @Override
    public final Object getRangeChunked(long start, long end, Continuation continuation) {
        SignificantMotionRangeDeleteTask task = new SignificantMotionRangeDeleteTask(this, start, end, 0);
        return CoroutinesRoomHelper.execute(this.database, task, continuation);
    }

    @Override
    public final Object getLatest(Continuation continuation) {
        // MAX(id) on an empty table gives one NULL row, so the result can be null rather than 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM SignificantMotionData", 0);
        CancellationSignal signal = new CancellationSignal();
        DaoQueryCallable callable = new DaoQueryCallable(this, statement, 7);
        return CoroutinesRoomHelper.execute(this.database, signal, callable, continuation);
    }

    public final Object insertAll(SignificantMotionData[] items, Continuation cont) {
        // Items go in as one array, and each element is bound through SignificantMotionInserter.
        BatchInsertTask task = new BatchInsertTask(this.database, this.inserter, items);
        return CoroutinesRoomHelper.execute(this.database, task, cont);
    }

    @Override
    public final Object getMinId(Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT MIN(id) FROM SignificantMotionData", 0);
        CancellationSignal signal = new CancellationSignal();
        RoomQueryTask query = new RoomQueryTask(this, statement, 13);
        return CoroutinesRoomHelper.execute(this.database, signal, query, continuation);
    }

    @Override
    public final Object getMaxIdBefore(long time, Continuation continuation) {
        // Strict less-than: with time 1000, a row stamped exactly 1000 is excluded.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM SignificantMotionData WHERE time_unix_epoch < ?", 1);
        // Slot 1 holds time, in the same way slot 2 holds max in readRows.
        statement.bindLong(1, time);
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        SignificantMotionQuery query = new SignificantMotionQuery(this, statement, 0);
        return CoroutinesRoomHelper.execute(this.database, signal, query, continuation);
    }

    @Override
    public final Object readRows(long min, long max, Continuation continuation) {
        // BETWEEN is inclusive on both ends: min 3 and max 7 return ids 3 to 7 in ascending order,
        // and a min above max returns no rows.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM SignificantMotionData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        statement.bindLong(1, min);
        statement.bindLong(2, max);
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        SignificantMotionQuery query = new SignificantMotionQuery(this, statement, 1);
        return CoroutinesRoomHelper.execute(this.database, signal, query, continuation);
    }
}

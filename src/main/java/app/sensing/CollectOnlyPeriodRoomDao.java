/*
 * Reads and changes the CollectOnlyPeriodData table of a SensorEngineDatabase. Each method wraps
 * its SQL in a Callable and hands it to CoroutinesRoomHelper.execute, whose return value is the
 * method's result. Writes run inside a transaction: the adapter or compiled statement executes,
 * setTransactionSuccessful marks success, and endTransaction in finally commits or, after an
 * exception, rolls back. Statements taken from the two delete adapters are released in that same
 * finally, so they are handed back even when the SQL fails.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoomHelper;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

import kotlin.Unit;

import java.io.IOException;
import java.util.concurrent.Callable;


import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room-backed store for collect-only periods. Every method takes a continuation and runs its work
 * through CoroutinesRoomHelper.
 */
public final class CollectOnlyPeriodRoomDao implements CollectOnlyPeriodDataDao {
    /**
     * The one database used for every query, transaction and adapter below.
     */
    public final SensorEngineDatabase database;
    public final CollectOnlyPeriodInsertAdapter insertAdapter;
    /**
     * Each adapter keeps a compiled statement; acquire and release must pair, as the finally
     * blocks below do.
     */
    public final CollectOnlyPeriodDeleteRangeQuery deleteRangeAdapter;
    public final CollectOnlyPeriodDeleteQuery deleteAdapter;

    public CollectOnlyPeriodRoomDao(SensorEngineDatabase database) {
        this.database = database;
        this.insertAdapter = new CollectOnlyPeriodInsertAdapter(database);
        this.deleteRangeAdapter = new CollectOnlyPeriodDeleteRangeQuery(database);
        this.deleteAdapter = new CollectOnlyPeriodDeleteQuery(database);
    }

    /**
     * Binds startId and endId to the delete statement's two slots and runs it in its own
     * transaction.
     */
    public final Object deleteRange(long startId, long endId, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                CollectOnlyPeriodDeleteRangeQuery adp = CollectOnlyPeriodRoomDao.this.deleteRangeAdapter;
                // Same object as adp; it is released only after endTransaction, so the statement
                // is returned even when the delete throws.
                CollectOnlyPeriodDeleteRangeQuery release = CollectOnlyPeriodRoomDao.this.deleteRangeAdapter;
                SupportSQLiteStatement stmt = adp.acquire();
                stmt.bindLong(1, startId);
                stmt.bindLong(2, endId);
                SensorEngineDatabase db = CollectOnlyPeriodRoomDao.this.database;
                db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    release.release(stmt);
                }
            }
        };
        return CoroutinesRoomHelper.execute(this.database, task, (Continuation) continuation);
    }

    public final Object getLatestPeriod(Continuation<? super CollectOnlyPeriodData> continuation) {
        // ORDER BY id DESC LIMIT 1 returns at most the single row with the largest id, and the
        // query has no bind arguments.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM CollectOnlyPeriodData ORDER BY id DESC LIMIT 1", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable task = new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = DBUtil.query(CollectOnlyPeriodRoomDao.this.database, statement, false, null);
                try {
                    int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int encodedStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encoded_start_time");
                    int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int encodedEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encoded_end_time");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    CollectOnlyPeriodData collectOnlyPeriodData = null;
                    // An empty table leaves the result null instead of throwing.
                    if (cursor.moveToFirst()) {
                        collectOnlyPeriodData = new CollectOnlyPeriodData(cursor.getLong(startIndex), cursor.getLong(encodedStartIndex), cursor.getLong(endIndex), cursor.getLong(encodedEndIndex), cursor.getInt(idIndex));
                    }
                    return collectOnlyPeriodData;
                } finally {
                    cursor.close();
                    // Releasing the query here means this Callable must run only once.
                    statement.release();
                }
            }
        };
        // Reads pass a cancellation signal, while the write methods here go through execute without
        // one.
        return CoroutinesRoomHelper.execute(this.database, signal, task, (Continuation) continuation);
    }

    public final Object insertPeriod(final CollectOnlyPeriodData period, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                SensorEngineDatabase db = CollectOnlyPeriodRoomDao.this.database;
                SensorEngineDatabase db2 = CollectOnlyPeriodRoomDao.this.database;
                // db and db2 are the same database, so begin and end act on one transaction.
                db.beginTransaction();
                try {
                    // If insert throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls the insert back.
                    CollectOnlyPeriodRoomDao.this.insertAdapter.insert(period);
                    db2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db2.endTransaction();
                }
            }
        };
        return CoroutinesRoomHelper.execute(this.database, task, (Continuation) continuation);
    }

    /**
     * Same acquire, transaction and release pattern as deleteRange, but this statement gets no
     * bind arguments.
     */
    public final Object clearPeriods(Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                CollectOnlyPeriodDeleteQuery adp = CollectOnlyPeriodRoomDao.this.deleteAdapter;
                CollectOnlyPeriodDeleteQuery release = CollectOnlyPeriodRoomDao.this.deleteAdapter;
                SupportSQLiteStatement stmt = adp.acquire();
                SensorEngineDatabase db = CollectOnlyPeriodRoomDao.this.database;
                db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    release.release(stmt);
                }
            }
        };
        return CoroutinesRoomHelper.execute(database, task, (Continuation) continuation);
    }

    public final Object resetCollectOnlyPeriod(final long maxDuration, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                // Compiled on each call rather than shared, so it is closed in finally below. It
                // sets end_time on the row with the largest id: start_time 1000 and maxDuration
                // 500 give end_time 1500. On an empty table the subquery yields NULL, id = NULL
                // matches no row, and nothing changes.
                SupportSQLiteStatement stmt = CollectOnlyPeriodRoomDao.this.database.compileStatement(
                        "UPDATE CollectOnlyPeriodData SET end_time = start_time + ? WHERE id = (SELECT MAX(id) FROM CollectOnlyPeriodData)");
                stmt.bindLong(1, maxDuration);
                SensorEngineDatabase db = CollectOnlyPeriodRoomDao.this.database;
                db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    try {
                        // An IOException from close is dropped, so the Unit result still returns.
                        stmt.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        };
        return CoroutinesRoomHelper.execute(database, task, (Continuation) continuation);
    }
}

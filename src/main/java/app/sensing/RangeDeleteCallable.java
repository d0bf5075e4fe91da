/*
 * Runs a two-argument statement against one of three DAOs inside a database transaction, as a
 * Callable. Each branch acquires the DAO's shared statement and binds start and end. It then
 * executes the statement between beginTransaction and endTransaction and returns Unit.INSTANCE, so
 * Kotlin callers receive Unit. One target object supplies the statement, the database and the
 * success mark.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes a contiguous range from one of three DAOs, picked by kind: 0 for PressureDataDao, 1 for
 * AccelerometerRoomDao, any other value for QuaternionDao. The target must match kind or the cast
 * throws ClassCastException.
 */
public final class RangeDeleteCallable implements Callable {
    /**
     * Selects the branch in call, and it must match the runtime class of target.
     */
    public final int kind;
    public final TrackingDataDao target;
    /**
     * Bound as the statement's first argument; end is bound as the second.
     */
    public final long start;
    public final long end;

    public RangeDeleteCallable(TrackingDataDao target, long start, long end, int kind) {
        this.kind = kind;
        this.target = target;
        this.start = start;
        this.end = end;
    }

    // Runs the DAO's range statement bound to (start, end) in a transaction; kind selects the DAO.
    @Override
    public final Object call() {
        int kind = this.kind;
        long end = this.end;
        long start = this.start;
        TrackingDataDao target = this.target;
        switch (kind) {
            case 0:
                {
                    PressureDataDao dao = (PressureDataDao) target;
                    SharedSQLiteStatement rangeStatement = dao.__preparedStmtOfDeleteByTimeRangeQuery;
                    SharedSQLiteStatement releasedStatement = dao.__preparedStmtOfDeleteByTimeRangeQuery;
                    // acquire hands out the DAO's compiled statement, which must be given back
                    // through release; the finally block does this even when execution throws.
                    SupportSQLiteStatement statement = rangeStatement.acquire();
                    statement.bindLong(1, start);
                    statement.bindLong(2, end);
                    RoomDatabase database = dao.__db;
                    database.beginTransaction();
                    try {
                        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so
                        // endTransaction rolls the change back instead of committing it.
                        statement.executeUpdateDelete();
                        ((PressureDataDao) target).__db.setTransactionSuccessful();
                        // The return value is fixed before finally runs, so the transaction ends
                        // and the statement is released before the caller sees Unit.
                        return Unit.INSTANCE;
                    } finally {
                        // endTransaction runs before release, so the statement goes back only
                        // after the commit or rollback is complete.
                        database.endTransaction();
                        releasedStatement.release(statement);
                    }
                }
            // Same steps as case 0, using the AccelerometerRoomDao statement and database fields.
            case 1:
                {
                    AccelerometerRoomDao dao = (AccelerometerRoomDao) target;
                    SharedSQLiteStatement rangeStatement = dao.deleteByTimeDupAdapter;
                    SharedSQLiteStatement releasedStatement = dao.deleteByTimeDupAdapter;
                    SupportSQLiteStatement statement = rangeStatement.acquire();
                    statement.bindLong(1, start);
                    statement.bindLong(2, end);
                    RoomDatabase database = dao.database;
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((AccelerometerRoomDao) target).database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                        releasedStatement.release(statement);
                    }
                }
            // Any kind other than 0 or 1 lands here, so 2, 5 or -1 all cast target to
            // QuaternionDao.
            default:
                {
                    QuaternionDao dao = (QuaternionDao) target;
                    SharedSQLiteStatement rangeStatement = dao.deleteByTimeDupAdapter;
                    SharedSQLiteStatement releasedStatement = dao.deleteByTimeDupAdapter;
                    SupportSQLiteStatement statement = rangeStatement.acquire();
                    statement.bindLong(1, start);
                    statement.bindLong(2, end);
                    RoomDatabase database = dao.database;
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((QuaternionDao) target).database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                        releasedStatement.release(statement);
                    }
                }
        }
    }
}

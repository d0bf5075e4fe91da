/*
 * Wraps one of two prepared delete statements on the pressure DAO as a Callable. Kind 0 runs the
 * DAO's time-query delete and any other kind runs its id-query delete. Both branches bind the two
 * stored longs to the statement's first and second placeholders, execute the statement inside a
 * transaction, and return kotlin.Unit.
 */
package app.sensing;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class PressureRangeDeleteTask implements Callable {
    public final int kind;
    public final PressureDataDao dao;
    /**
     * firstValue is bound to placeholder 1 and secondValue to placeholder 2 in both branches. What
     * they mean comes from the SQL held by the chosen statement.
     */
    public final long firstValue;
    public final long secondValue;

    public PressureRangeDeleteTask(PressureDataDao dao, long firstValue, long secondValue, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        long secondValue = this.secondValue;
        long firstValue = this.firstValue;
        PressureDataDao dao = this.dao;
        switch (kind) {
            case 0: {
                androidx.room.SharedSQLiteStatement statement = dao.__preparedStmtOfDeleteByTimeQuery;
                // acquire() borrows the DAO's shared compiled statement. The finally block hands
                // it back with release(), after endTransaction, so later calls can reuse it.
                androidx.sqlite.db.SupportSQLiteStatement compiled = statement.acquire();
                compiled.bindLong(1, firstValue);
                compiled.bindLong(2, secondValue);
                RoomDatabase db = dao.__db;
                db.beginTransaction();
                try {
                    // The deleted-row count is discarded. If execution throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls the delete
                    // back.
                    compiled.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    statement.release(compiled);
                }
            }
            // Every kind other than 0 takes this id-query branch, including negative values.
            default: {
                androidx.room.SharedSQLiteStatement statement = dao.__preparedStmtOfDeleteByIdQuery;
                androidx.sqlite.db.SupportSQLiteStatement compiled = statement.acquire();
                compiled.bindLong(1, firstValue);
                compiled.bindLong(2, secondValue);
                RoomDatabase db = dao.__db;
                db.beginTransaction();
                try {
                    compiled.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    statement.release(compiled);
                }
            }
        }
    }
}

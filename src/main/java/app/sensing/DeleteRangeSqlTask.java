/*
 * Runs one of two prepared range deletes owned by a ClientEventDao_Impl, packaged as a Callable
 * that returns Unit. The variant chosen at construction picks the statement: 0 uses the statement
 * in __preparedStmtOfDeleteByIdRange, and any other value uses __preparedStmtOfDeleteByTime. Both
 * bounds are bound as longs, the delete runs inside a transaction on the owner's database, and the
 * statement is released afterwards.
 */
package app.sensing;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class DeleteRangeSqlTask implements Callable {
    public final long fromId, toId;
    public final ClientEventDao_Impl owner;
    public final int variant;

    public DeleteRangeSqlTask(ClientEventDao_Impl owner, long fromId, long toId, int variantValue) {
        this.variant = variantValue;
        this.owner = owner;
        this.fromId = fromId;
        this.toId = toId;
    }

    @Override
    public final Object call() {
        int variant = this.variant;
        long toIdValue = this.toId;
        long fromIdValue = this.fromId;
        ClientEventDao_Impl ownerValue = this.owner;
        // Any variant other than 0, including negative values, falls to the default branch.
        switch (variant) {
            case 0: {
                androidx.room.SharedSQLiteStatement deleteStatement = ownerValue.__preparedStmtOfDeleteByIdRange;
                // acquire hands out the shared compiled statement; it is paired with release in
                // the finally block so it can be reused.
                androidx.sqlite.db.SupportSQLiteStatement sQLiteStatement = deleteStatement.acquire();
                sQLiteStatement.bindLong(1, fromIdValue);
                sQLiteStatement.bindLong(2, toIdValue);
                RoomDatabase database = ownerValue.__db;
                // The transaction begins before executing and is marked successful only after the
                // update, so a thrown exception leaves it unmarked and endTransaction rolls it
                // back.
                database.beginTransaction();
                try {
                    sQLiteStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    // The rows-affected count from executeUpdateDelete is dropped; callers only
                    // get Unit.
                    return kotlin.Unit.INSTANCE;
                } finally {
                    // The transaction is closed first and the statement released second, on both
                    // normal return and exception.
                    database.endTransaction();
                    deleteStatement.release(sQLiteStatement);
                }
            }
            default: {
                androidx.room.SharedSQLiteStatement deleteStatement2 = ownerValue.__preparedStmtOfDeleteByTime;
                androidx.sqlite.db.SupportSQLiteStatement sQLiteStatement2 = deleteStatement2.acquire();
                sQLiteStatement2.bindLong(1, fromIdValue);
                sQLiteStatement2.bindLong(2, toIdValue);
                RoomDatabase database = ownerValue.__db;
                database.beginTransaction();
                try {
                    sQLiteStatement2.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteStatement2.release(sQLiteStatement2);
                }
            }
        }
    }
}

package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs a two-bound delete statement (id or time range, both ends included) in one transaction.
 */
public final class RangeTask implements Callable<Unit> {
    public final RoomDatabase database;
    public final SharedSQLiteStatement statement;
    public final long start;
    public final long end;

    public RangeTask(RoomDatabase database, SharedSQLiteStatement statement, long start, long end) {
        this.database = database;
        this.statement = statement;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Unit call() {
        SupportSQLiteStatement stmt = this.statement.acquire();
        stmt.bindLong(1, this.start);
        stmt.bindLong(2, this.end);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The statement goes back to its adapter after the transaction ends, on failure too.
            this.database.endTransaction();
            this.statement.release(stmt);
        }
    }
}

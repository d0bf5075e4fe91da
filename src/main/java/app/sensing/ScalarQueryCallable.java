package app.sensing;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Runs a query whose answer is one number (MIN(id), MAX(id)) and gives it as a Long, or null when
 * no row comes back or the value is NULL.
 */
public final class ScalarQueryCallable implements Callable<Long> {
    public final RoomDatabase database;
    public final RoomSQLiteQuery query;

    public ScalarQueryCallable(RoomDatabase database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Long call() {
        Cursor cursor = DBUtil.query(this.database, this.query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            // The cursor is closed and the query released even when reading throws.
            cursor.close();
            this.query.release();
        }
    }
}

/*
 * Callable that runs one scalar query against the dao's database. It returns the first column of
 * the first row as a Long, or null when there is no row or the value is NULL. Both branches of the
 * switch read and release in the same way, so queryKind 0 and any other value give the same
 * result.
 */
package app.sensing;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class SingleLongQuery implements Callable {
    public final int queryKind;
    public final QuaternionDao dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public SingleLongQuery(QuaternionDao dao, androidx.room.RoomSQLiteQuery statement, int queryKind) {
        this.queryKind = queryKind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        int queryKind = this.queryKind;
        // Stays null when the cursor is empty or its first column is NULL, so callers see null
        // rather than 0.
        Long result = null;
        androidx.room.RoomSQLiteQuery statement = this.statement;
        QuaternionDao dao = this.dao;
        switch (queryKind) {
            case 0: {
                Cursor cursor = androidx.room.util.DBUtil.query(dao.database, statement, false, null);
                try {
                    // Example: MAX(id) over ids 3 and 8 returns 8L. Over no rows, SQLite returns
                    // one NULL row, so the result is null.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : result;
                } finally {
                    // The cursor is closed and statement.release() is called even when reading throws.
                    cursor.close();
                    statement.release();
                }
            }
            // Any queryKind other than 0, such as the 1 from getMaxIdBefore, lands here.
            default: {
                Cursor cursor = androidx.room.util.DBUtil.query(dao.database, statement, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : result;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }
    }
}

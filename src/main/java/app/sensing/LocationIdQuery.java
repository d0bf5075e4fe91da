/*
 * Runs a prepared Room query against LocationDao_Impl's database as a Callable and returns the
 * first column of the first row as a Long. The stored kind picks a switch branch, but both
 * branches run the same read and release steps, so any kind gives the same result for the same
 * query.
 */
package app.sensing;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class LocationIdQuery implements Callable {
    public final int kind;
    public final LocationDao_Impl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public LocationIdQuery(LocationDao_Impl dao, androidx.room.RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Long none = null;
        androidx.room.RoomSQLiteQuery query = this.query;
        LocationDao_Impl dao = this.dao;
        switch (kind) {
            case 0: {
                Cursor cursor = androidx.room.util.DBUtil.query(dao.__db, query, false, null);
                try {
                    // The result is null when there are no rows or when the first value is SQL
                    // NULL. For example, a first row holding 42 gives Long 42, and any further
                    // rows are ignored.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    // Runs even if the read throws; the cursor is closed before query.release() is
                    // called.
                    cursor.close();
                    query.release();
                }
            }
            // Every kind other than 0 lands here, not just 1.
            default: {
                Cursor cursor = androidx.room.util.DBUtil.query(dao.__db, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }
    }
}

/*
 * Callable that runs a pooled RoomSQLiteQuery on GravityDao's database and maps the cursor
 * according to kind. Kind 0 yields an ArrayList of GravityData. Any other kind yields one nullable
 * Long read from column 0. Both branches close the cursor and release the query in finally, so the
 * caller must not reuse the query after call.
 */
package app.sensing;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GravityQueryTask implements Callable {
    /**
     * 0 selects row mapping. Every other value selects the scalar read, as used for MIN or MAX id
     * queries.
     */
    public final int kind;
    public final GravityDao dao;
    public final RoomSQLiteQuery statement;

    public GravityQueryTask(GravityDao gravityDao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.dao = gravityDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        boolean hasValue;
        int kind = this.kind;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        GravityDao gravityDao = this.dao;
        switch (kind) {
            case 0:
                Cursor query = DBUtil.query(gravityDao.database, roomSQLiteQuery, false, null);
                try {
                    // Columns are looked up by name, so the SELECT must return all six. A missing
                    // one makes CursorUtil.getColumnIndexOrThrow throw before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "time_unix_epoch");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "accel_x");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "accel_y");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "accel_z");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "tracking_state");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    // The list is presized to the cursor's row count, so an empty result gives an
                    // empty list rather than null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // tracking_state is the only column checked for NULL. The others are read
                        // with primitive getters in SELECT column order.
                        arrayList.add(new GravityData(query.getLong(columnIndexOrThrow), query.getFloat(columnIndexOrThrow2), query.getFloat(columnIndexOrThrow3), query.getFloat(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before the query is released, on both the success path
                    // and the exception path.
                    query.close();
                    roomSQLiteQuery.release();
                }
            default:
                Cursor query2 = DBUtil.query(gravityDao.database, roomSQLiteQuery, false, null);
                try {
                    // An empty result, or a NULL in the first column such as MAX(id) on an empty
                    // table, returns null rather than 0.
                    if (!query2.moveToFirst() || query2.isNull(0)) {
                        hasValue = false;
                    } else {
                        hasValue = true;
                    }
                    return hasValue ? Long.valueOf(query2.getLong(0)) : null;
                } finally {
                    query2.close();
                    roomSQLiteQuery.release();
                }
        }
    }
}

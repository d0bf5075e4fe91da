/*
 * Room Callable that runs one prepared query against the DAO's database and maps the cursor in one
 * of two ways chosen by type. Case 0 reads a single nullable Long from the first column of the
 * first row. Every other type maps all rows into a list of SignificantMotionData. Both paths close
 * the cursor and release the query before returning or throwing.
 */
package app.sensing;

import android.database.Cursor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SignificantMotionQuery implements Callable {

    /**
     * Selects the mapping: 0 for a single Long, anything else, negatives included, for the list of
     * rows.
     */
    public final int type;
    public final SignificantMotionDao dao;

    public final androidx.room.RoomSQLiteQuery query;

    public SignificantMotionQuery(SignificantMotionDao dao, androidx.room.RoomSQLiteQuery query, int type) {
        this.type = type;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                Long value = null;
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // Returns null both when there are no rows and when the first column is SQL
                    // NULL, as an aggregate over no rows gives.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        value = Long.valueOf(cursor.getLong(0));
                    }
                    return value;
                } finally {
                    // The cursor is closed and query.release() is called whether reading succeeds or
                    // throws.
                    cursor.close();
                    this.query.release();
                }
            default:
                Cursor rows = DBUtil.query(this.dao.database, this.query, false, null);
                ArrayList list;
                try {
                    // Columns are looked up by name once before the loop. A missing column throws
                    // IllegalArgumentException, and the finally block still closes the cursor.
                    int reportedTimeIndex = CursorUtil.getColumnIndexOrThrow(rows, "reported_time");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(rows, "time_unix_epoch");
                    int batteryIndex = CursorUtil.getColumnIndexOrThrow(rows, "battery_level");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(rows, "tracking_state");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(rows, "id");
                    // Sized from getCount; an empty result yields an empty list, never null.
                    list = new ArrayList<>(rows.getCount());
                    while (rows.moveToNext()) {
                        long reportedTime = rows.getLong(reportedTimeIndex);
                        long time = rows.getLong(timeIndex);
                        float batteryLevel = rows.getFloat(batteryIndex);
                        // tracking_state is the only column checked for NULL before reading.
                        String trackingState = null;
                        if (!rows.isNull(stateIndex)) {
                            trackingState = rows.getString(stateIndex);
                        }
                        list.add(new SignificantMotionData(reportedTime, time, batteryLevel, trackingState, rows.getLong(idIndex)));
                    }
                } finally {
                    rows.close();
                    this.query.release();
                }
                return list;
        }
    }
}

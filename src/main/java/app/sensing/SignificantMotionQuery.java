package app.sensing;

import android.database.Cursor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;

import dbutil.CursorColumns;
import dbutil.QueryRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * type 0 reads a single nullable long from the first column. Any other type maps every row to
 * SignificantMotionData.
 */
public final class SignificantMotionQuery implements Callable {

    public final int type;
    public final SignificantMotionDao dao;

    public final androidx.room.z_2 query;

    public SignificantMotionQuery(SignificantMotionDao dao, androidx.room.z_2 query, int type) {
        this.type = type;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                // An empty result, or SQL NULL such as MAX over no rows, yields null rather than
                // 0.
                Long value = null;
                Cursor cursor = QueryRunner.query(this.dao.__db, this.query, false);
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        value = Long.valueOf(cursor.getLong(0));
                    }
                    return value;
                } finally {
                    // The cursor is closed and query.e() is called whether reading succeeds or
                    // throws.
                    cursor.close();
                    this.query.e();
                }
            default:
                Cursor rows = QueryRunner.query(this.dao.__db, this.query, false);
                ArrayList list;
                try {
                    // Column indexes are looked up by name once, not per row.
                    int reportedTimeIndex = CursorColumns.indexOf(rows, "reported_time");
                    int timeIndex = CursorColumns.indexOf(rows, "time_unix_epoch");
                    int batteryIndex = CursorColumns.indexOf(rows, "battery_level");
                    int stateIndex = CursorColumns.indexOf(rows, "tracking_state");
                    int idIndex = CursorColumns.indexOf(rows, "id");
                    // Sized to the row count, so adding rows does not grow the list.
                    list = new ArrayList<>(rows.getCount());
                    while (rows.moveToNext()) {
                        long reportedTime = rows.getLong(reportedTimeIndex);
                        long time = rows.getLong(timeIndex);
                        float batteryLevel = rows.getFloat(batteryIndex);
                        // Only tracking_state may be NULL; the other columns are read directly.
                        String trackingState = null;
                        if (!rows.isNull(stateIndex)) {
                            trackingState = rows.getString(stateIndex);
                        }
                        list.add(new SignificantMotionData(reportedTime, time, batteryLevel, trackingState, rows.getLong(idIndex)));
                    }
                } finally {
                    rows.close();
                    this.query.e();
                }
                // Returned after cleanup. A query with no rows gives an empty list, not null.
                return list;
        }
    }
}

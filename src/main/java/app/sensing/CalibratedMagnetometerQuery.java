/*
 * Runs one prepared Room query on the magnetometer DAO's database and converts the cursor
 * according to callIndex. The result is either a nullable Long from the first column of the first
 * row, or a list of CalibratedMagnetometerData built row by row. Each branch closes the cursor and
 * releases the query in a finally block, even when reading throws.
 */
package app.sensing;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CalibratedMagnetometerData;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CalibratedMagnetometerQuery implements Callable {
    public final int callIndex;
    public final MagnetometerDaoImpl impl;
    public final RoomSQLiteQuery query;

    public CalibratedMagnetometerQuery(MagnetometerDaoImpl impl, RoomSQLiteQuery query, int callIndex) {
        this.callIndex = callIndex;
        this.impl = impl;
        this.query = query;
    }

    @Override
    public final Object call() {
        int callIndex = this.callIndex;
        Long noValue = null;
        RoomSQLiteQuery query = this.query;
        MagnetometerDaoImpl impl = this.impl;
        // indices 0 and 1 read one nullable long; any other index reads calibrated magnetometer rows
        switch (callIndex) {
            case 0:
                {
                    // The false flag asks DBUtil not to copy the cursor into memory, and no
                    // cancellation signal is passed.
                    Cursor cursor = DBUtil.query(impl.__db, query, false, null);
                    try {
                        // A result with no rows, or a first column that is NULL, yields null;
                        // otherwise the long value is boxed.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : noValue;
                    } finally {
                        cursor.close();
                        // Releasing returns the RoomSQLiteQuery to Room's shared pool, so it must
                        // not be used after this point.
                        query.release();
                    }
                }
            case 1:
                {
                    Cursor cursor = DBUtil.query(impl.__db, query, false, null);
                    try {
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : noValue;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                }
            default:
                {
                    Cursor cursor = DBUtil.query(impl.__db, query, false, null);
                    ArrayList list;
                    try {
                        // Column indices are looked up once by name before the loop, and a missing
                        // column throws IllegalArgumentException instead of reading the wrong
                        // data.
                        int accuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
                        int magXIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mag_x");
                        int magYIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mag_y");
                        int magZIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mag_z");
                        int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
                        int trackingStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        // The list is presized to the row count, and an empty result returns an
                        // empty list rather than null.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int accuracy = cursor.getInt(accuracyIndex);
                            float magX = cursor.getFloat(magXIndex);
                            float magY = cursor.getFloat(magYIndex);
                            float magZ = cursor.getFloat(magZIndex);
                            long time = cursor.getLong(timeIndex);
                            // tracking_state is the only column checked for NULL; every other
                            // column is read as a primitive.
                            String trackingState = cursor.isNull(trackingStateIndex) ? null : cursor.getString(trackingStateIndex);
                            long id = cursor.getLong(idIndex);
                            // Arguments follow the data class's constructor order: accuracy, the
                            // three axes, time, tracking state, then id.
                            list.add(new CalibratedMagnetometerData(accuracy, magX, magY, magZ, time, trackingState, id));
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    return list;
                }
        }
    }
}

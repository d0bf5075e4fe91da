/*
 * Runs one prepared Room query for one of four DAOs and turns the cursor into a result; kind picks
 * both the DAO and the mapping. Kind 0 builds InfractionData rows, kinds 1 and 2 return a single
 * nullable Long from column 0, and any other kind builds UserAccelerationData rows. Every branch
 * closes its cursor and releases the statement in finally, so each instance serves one call().
 */
package app.sensing;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SensorRowQuery implements Callable {
    public final int kind;
    /**
     * Held as the raw interface; call() casts it to the DAO that matches kind.
     */
    public final TrackingDataDao source;
    /**
     * Released back to Room's pool at the end of call(), so it must not be reused afterwards.
     */
    public final RoomSQLiteQuery statement;

    public SensorRowQuery(TrackingDataDao trackingDataDao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.source = trackingDataDao;
        this.statement = statement;
    }

    // kind selects the DAO the source is cast to and the shape of the result
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the source given for kind 0 is not an
                // InfractionDao.
                InfractionDao dao = (InfractionDao) this.source;
                RoomSQLiteQuery statement = this.statement;
                Cursor cursor = DBUtil.query(dao.database, statement, false, null);
                try {
                    // A missing column throws IllegalArgumentException here, before any row is
                    // mapped.
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
                    int zoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_zone");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Pre-sized to the row count; an empty cursor gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // type and tracking_state may be NULL and stay null; time, zone, value and
                        // id are read as primitives.
                        arrayList.add(new InfractionData(cursor.getLong(timeIndex), cursor.getInt(zoneIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.getInt(valueIndex), cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex), cursor.getLong(idIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    statement.release();
                }
            case 1:
                // Kinds 1 and 2 differ only in the DAO cast and its database field; a wrong source
                // type throws ClassCastException before any query runs.
                MagnetometerDao dao2 = (MagnetometerDao) this.source;
                RoomSQLiteQuery statement2 = this.statement;
                Cursor cursor2 = DBUtil.query(dao2.database, statement2, false, null);
                try {
                    // No row and a NULL value both yield null; an aggregate such as MAX(id) on an
                    // empty table returns one NULL row and ends up here.
                    return (cursor2.moveToFirst() && !cursor2.isNull(0)) ? Long.valueOf(cursor2.getLong(0)) : null;
                } finally {
                    cursor2.close();
                    statement2.release();
                }
            case 2:
                PressureDataDao dao3 = (PressureDataDao) this.source;
                RoomSQLiteQuery statement3 = this.statement;
                Cursor cursor3 = DBUtil.query(dao3.__db, statement3, false, null);
                try {
                    return (cursor3.moveToFirst() && !cursor3.isNull(0)) ? Long.valueOf(cursor3.getLong(0)) : null;
                } finally {
                    cursor3.close();
                    statement3.release();
                }
            default:
                // Reached for every kind other than 0, 1 and 2, including negative values.
                UserAccelerationDao dao4 = (UserAccelerationDao) this.source;
                RoomSQLiteQuery statement4 = this.statement;
                Cursor cursor4 = DBUtil.query(dao4.database, statement4, false, null);
                try {
                    int timeIndex2 = CursorUtil.getColumnIndexOrThrow(cursor4, "time_unix_epoch");
                    int xIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "accel_x");
                    int yIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "accel_y");
                    int zIndex = CursorUtil.getColumnIndexOrThrow(cursor4, "accel_z");
                    int stateIndex2 = CursorUtil.getColumnIndexOrThrow(cursor4, "tracking_state");
                    int idIndex2 = CursorUtil.getColumnIndexOrThrow(cursor4, "id");
                    ArrayList arrayList2 = new ArrayList(cursor4.getCount());
                    while (cursor4.moveToNext()) {
                        // accel_x, accel_y and accel_z are read as floats; only tracking_state is
                        // null-checked.
                        arrayList2.add(new UserAccelerationData(cursor4.getLong(timeIndex2), cursor4.getFloat(xIndex), cursor4.getFloat(yIndex), cursor4.getFloat(zIndex), cursor4.isNull(stateIndex2) ? null : cursor4.getString(stateIndex2), cursor4.getLong(idIndex2)));
                    }
                    return arrayList2;
                } finally {
                    cursor4.close();
                    statement4.release();
                }
        }
    }
}

package app.sensing;

import android.database.Cursor;

import androidx.room.z_2;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import roomutil.CursorHelper;
import roomutil.QueryHelper;

public final class SensorRowQuery implements Callable {
    public final int kind;
    public final TrackingDataDao source;
    public final z_2 statement;

    public SensorRowQuery(TrackingDataDao trackingDataDao, z_2 statement, int kind) {
        this.kind = kind;
        this.source = trackingDataDao;
        this.statement = statement;
    }

    // kind selects the DAO the source is cast to and the shape of the result
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the source given for kind 0 is not a
                // LocationDao.
                LocationDao dao = (LocationDao) this.source;
                z_2 statement = this.statement;
                Cursor cursor = QueryHelper.query(dao.database, statement, false);
                try {
                    // Column positions are resolved by name once, before iterating, so the query's
                    // column order does not matter.
                    int timeIndex = CursorHelper.columnIndex(cursor, "time_unix_epoch");
                    int zoneIndex = CursorHelper.columnIndex(cursor, "time_zone");
                    int typeIndex = CursorHelper.columnIndex(cursor, "type");
                    int valueIndex = CursorHelper.columnIndex(cursor, "value");
                    int stateIndex = CursorHelper.columnIndex(cursor, "tracking_state");
                    int idIndex = CursorHelper.columnIndex(cursor, "id");
                    // Presized to the row count so the list does not grow while rows are read.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only type and tracking_state may be NULL. time_zone and value are read
                        // as ints, and time and id as longs.
                        arrayList.add(new InfractionData(cursor.getLong(timeIndex), cursor.getInt(zoneIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.getInt(valueIndex), cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex), cursor.getLong(idIndex)));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally releases the cursor even when mapping a row throws.
                    cursor.close();
                    statement.e();
                }
            case 1:
                MagnetometerDao dao2 = (MagnetometerDao) this.source;
                z_2 statement2 = this.statement;
                Cursor cursor2 = QueryHelper.query(dao2.database, statement2, false);
                try {
                    // Returns the first column as a Long, or null when there is no row or the
                    // value is NULL.
                    return (cursor2.moveToFirst() && !cursor2.isNull(0)) ? Long.valueOf(cursor2.getLong(0)) : null;
                } finally {
                    cursor2.close();
                    statement2.e();
                }
            case 2:
                PressureDataDao dao3 = (PressureDataDao) this.source;
                z_2 statement3 = this.statement;
                Cursor cursor3 = QueryHelper.query(dao3.database, statement3, false);
                try {
                    // Same single-value read as kind 1, but against a PressureDataDao source.
                    return (cursor3.moveToFirst() && !cursor3.isNull(0)) ? Long.valueOf(cursor3.getLong(0)) : null;
                } finally {
                    cursor3.close();
                    statement3.e();
                }
            default:
                // Any kind other than 0, 1 or 2 is treated as a UserAccelerationDao source.
                UserAccelerationDao dao4 = (UserAccelerationDao) this.source;
                z_2 statement4 = this.statement;
                Cursor cursor4 = QueryHelper.query(dao4.database, statement4, false);
                try {
                    int timeIndex2 = CursorHelper.columnIndex(cursor4, "time_unix_epoch");
                    int xIndex = CursorHelper.columnIndex(cursor4, "accel_x");
                    int yIndex = CursorHelper.columnIndex(cursor4, "accel_y");
                    int zIndex = CursorHelper.columnIndex(cursor4, "accel_z");
                    int stateIndex2 = CursorHelper.columnIndex(cursor4, "tracking_state");
                    int idIndex2 = CursorHelper.columnIndex(cursor4, "id");
                    ArrayList arrayList2 = new ArrayList(cursor4.getCount());
                    while (cursor4.moveToNext()) {
                        // The three axes are read as floats. Only tracking_state is nullable.
                        arrayList2.add(new UserAccelerationData(cursor4.getLong(timeIndex2), cursor4.getFloat(xIndex), cursor4.getFloat(yIndex), cursor4.getFloat(zIndex), cursor4.isNull(stateIndex2) ? null : cursor4.getString(stateIndex2), cursor4.getLong(idIndex2)));
                    }
                    return arrayList2;
                } finally {
                    // Cleanup mirrors the other cases, so the cursor is closed on every path.
                    cursor4.close();
                    statement4.e();
                }
        }
    }
}

/*
 * Runs one prepared Room query against the DAO's database and turns the resulting cursor into a
 * value, with queryKind choosing the conversion. Kinds 0 and 1 read the first column of the first
 * row as a nullable Long. Every other kind maps each row to a GeofenceData carrying optional
 * center and trigger GeofenceLocation values. Each branch closes the cursor and releases the query
 * in finally, so the instance owns the query it was given and call is meant to run once.
 */
package app.sensing;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceLocation;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GeofenceQuery implements Callable {
    /**
     * Selects the branch in call: 0 and 1 return a scalar Long or null, and any other value
     * returns a list of GeofenceData.
     */
    public final int queryKind;
    public final GeofenceDao dao;
    /**
     * Already acquired and bound by the creator; call releases it, so it must not be used after
     * call returns.
     */
    public final RoomSQLiteQuery statement;

    public GeofenceQuery(GeofenceDao geofenceDao, RoomSQLiteQuery query, int kind) {
        this.queryKind = kind;
        this.dao = geofenceDao;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.queryKind;
        RoomSQLiteQuery query = this.statement;
        GeofenceDao geofenceDao = this.dao;
        switch (kind) {
            case 0:
                // DBUtil.query is given false so no copy of the cursor is requested, and null so
                // no cancellation signal applies.
                Cursor cursor = androidx.room.util.DBUtil.query(geofenceDao.database, query, false, null);
                try {
                    // Gives null both when there is no row and when the first column is SQL NULL,
                    // which is what an aggregate such as MAX over an empty table yields; otherwise
                    // the long value is boxed.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    // The cursor is closed and query.release() called in finally, so both happen even
                    // when reading throws.
                    cursor.close();
                    query.release();
                }
            case 1:
                // Reads exactly as kind 0 does.
                Cursor cursor2 = androidx.room.util.DBUtil.query(geofenceDao.database, query, false, null);
                try {
                    return cursor2.moveToFirst() && !cursor2.isNull(0) ? Long.valueOf(cursor2.getLong(0)) : null;
                } finally {
                    cursor2.close();
                    query.release();
                }
            default:
                Cursor cursor3 = androidx.room.util.DBUtil.query(geofenceDao.database, query, false, null);
                try {
                    // Indexes are resolved by name once, before the loop; getColumnIndexOrThrow
                    // throws if any of these nineteen columns is missing from the result, so the
                    // SELECT must return all of them.
                    int geofenceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "geofence_id");
                    int radiusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "radius");
                    int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "time_unix_epoch");
                    int batteryLevelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "battery_level");
                    int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "tracking_state");
                    int exitReasonIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "exit_reason");
                    int exitDistanceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "exit_distance");
                    int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "type");
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "id");
                    int centerLatitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "geofence_center_latitude");
                    int centerLongitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "geofence_center_longitude");
                    int centerAccuracyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "geofence_center_horizontal_accuracy");
                    int centerSpeedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "geofence_center_speed");
                    int centerSourceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "geofence_center_source");
                    int triggerLatitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "geofence_trigger_latitude");
                    int triggerLongitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "geofence_trigger_longitude");
                    int triggerAccuracyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "geofence_trigger_horizontal_accuracy");
                    int triggerSpeedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "geofence_trigger_speed");
                    int triggerSourceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor3, "geofence_trigger_source");
                    // getCount presizes the list; the fresh cursor sits before the first row, so
                    // moveToNext visits every row, and an empty result returns an empty list.
                    ArrayList arrayList = new ArrayList(cursor3.getCount());
                    while (cursor3.moveToNext()) {
                        // Text columns and nullable number columns are checked with isNull first;
                        // radius, time_unix_epoch, battery_level and id are read with no null
                        // check.
                        String geofenceId = cursor3.isNull(geofenceIdIndex) ? null : cursor3.getString(geofenceIdIndex);
                        float radius = cursor3.getFloat(radiusIndex);
                        long time = cursor3.getLong(timeIndex);
                        float batteryLevel = cursor3.getFloat(batteryLevelIndex);
                        String trackingState = cursor3.isNull(trackingStateIndex) ? null : cursor3.getString(trackingStateIndex);
                        String exitReason = cursor3.isNull(exitReasonIndex) ? null : cursor3.getString(exitReasonIndex);
                        Float exitDistance = cursor3.isNull(exitDistanceIndex) ? null : Float.valueOf(cursor3.getFloat(exitDistanceIndex));
                        String type = cursor3.isNull(typeIndex) ? null : cursor3.getString(typeIndex);
                        long id = cursor3.getLong(idIndex);
                        // A location is null only when all five of its columns are NULL. If any
                        // one is set, a location is built from raw doubles and floats with only
                        // the source kept nullable, so a latitude with a NULL longitude still
                        // yields a location.
                        GeofenceLocation centerLocation = (cursor3.isNull(centerLatitudeIndex) && cursor3.isNull(centerLongitudeIndex) && cursor3.isNull(centerAccuracyIndex) && cursor3.isNull(centerSpeedIndex) && cursor3.isNull(centerSourceIndex)) ? null : new GeofenceLocation(cursor3.getDouble(centerLatitudeIndex), cursor3.getDouble(centerLongitudeIndex), cursor3.getFloat(centerAccuracyIndex), cursor3.getFloat(centerSpeedIndex), cursor3.isNull(centerSourceIndex) ? null : cursor3.getString(centerSourceIndex));
                        GeofenceLocation triggerLocation = (cursor3.isNull(triggerLatitudeIndex) && cursor3.isNull(triggerLongitudeIndex) && cursor3.isNull(triggerAccuracyIndex) && cursor3.isNull(triggerSpeedIndex) && cursor3.isNull(triggerSourceIndex)) ? null : new GeofenceLocation(cursor3.getDouble(triggerLatitudeIndex), cursor3.getDouble(triggerLongitudeIndex), cursor3.getFloat(triggerAccuracyIndex), cursor3.getFloat(triggerSpeedIndex), cursor3.isNull(triggerSourceIndex) ? null : cursor3.getString(triggerSourceIndex));
                        // GeofenceData takes the two locations before time and battery level, so
                        // the argument order here differs from the column lookup order.
                        arrayList.add(new GeofenceData(geofenceId, radius, centerLocation, triggerLocation, time, batteryLevel, trackingState, exitReason, exitDistance, type, id));
                    }
                    return arrayList;
                } finally {
                    cursor3.close();
                    query.release();
                }
        }
    }
}

/*
 * Runs one of several Room database operations chosen by an integer kind, so one Callable class
 * serves many DAO methods. Kinds 0 to 4 and 7 run a query and return the first column of the first
 * row as a Long, or null. Kind 5 maps every row to PressureData and kind 6 maps every row to
 * LocationData. Any other kind inserts a GravityData array in a transaction and returns Unit. Each
 * query path closes its cursor and releases its query in a finally block, so both are freed even
 * when reading or mapping throws.
 */
package app.sensing;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements Callable without a type argument because the result type depends on queryKind, so
 * callers must cast the returned Object to the type their kind produces.
 */
public final class DaoQueryCallable implements Callable {
   /**
    * Chooses the branch in call(). Any value outside 0 to 7, negatives included, falls to the
    * gravity insert.
    */
   public final int queryKind;
   /**
    * The runtime class must match the cast its kind uses, or call() throws ClassCastException.
    * Only its database handle is read, plus the insert adapter for the insert.
    */
   public final TrackingDataDao owner;
   /**
    * Holds a RoomSQLiteQuery for kinds 0 to 7 and a GravityData array otherwise. For query kinds
    * call() releases it, so each such instance supports a single call.
    */
   public final Object argument;

public DaoQueryCallable(TrackingDataDao owner, Object argument, int queryKind) {
            this.queryKind = queryKind;
            this.owner = owner;
            this.argument = argument;
        }

    @Override
public final Object call() {
        int kind = this.queryKind;
        Object argument = this.argument;
        TrackingDataDao owner = this.owner;

        switch (kind) {
            case 0: {
                RoomDatabase database = ((AccelerometerRoomDao)owner).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery)argument;
                // The last argument to DBUtil.run is false in every branch here.
                Cursor cursor = DBUtil.query(database, query, false, null);

                // The try opens right after the cursor, so close and release run on every exit,
                // including a null result or an exception.
                try {
                    Long result;
                    // No rows and a SQL NULL in column 0 both give null. For example, a first row
                    // holding 42 returns 42L.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        result = cursor.getLong(0);
                    } else {
                        result = null;
                    }

                    return result;
                } finally {
                    cursor.close();
                    // Release hands the query back to Room's pool, so nothing may use it after
                    // this point.
                    query.release();
                }
            }

            // This is the same single-value read as kind 0, run against the gyroscope DAO's
            // database.
            case 1: {
                RoomDatabase database = ((GyroscopeDao)owner).database;

                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery)argument;
                Cursor cursor = DBUtil.query(database, query, false, null);

                try {
                    Long result;
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        result = cursor.getLong(0);
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }

            // The same single-value read, against the magnetometer DAO. It returns from inside the
            // try, and the finally block still closes the cursor and releases the query.
            case 2: {
                RoomDatabase databaseRef = ((MagnetometerDao) owner).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;

                Cursor cursorInstance = DBUtil.query(databaseRef, query, false, null);

                try {
                    if (cursorInstance.moveToFirst() && !cursorInstance.isNull(0)) {
                        return cursorInstance.getLong(0);
                    } else {
                        return null;
                    }
                } finally {
                    cursorInstance.close();
                    query.release();
                }
            }

            // The same single-value read, against the state data DAO.
            case 3: {
                RoomDatabase databaseRef = ((StateDataDao) owner).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;

                Cursor cursorInstance = DBUtil.query(databaseRef, query, false, null);

                try {
                    if (cursorInstance.moveToFirst() && !cursorInstance.isNull(0)) {
                        return cursorInstance.getLong(0);
                    } else {
                        return null;
                    }
                } finally {
                    cursorInstance.close();
                    query.release();
                }
            }

            case 4: {
                // Same single-value read as kind 0, against the geofence DAO.
                RoomDatabase database = ((GeofenceDao)owner).database;

                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery)argument;  //load argument into a z_2
                Cursor cursor = DBUtil.query(database, query, false, null); //run a query

                try {
                    Long result;
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        result = cursor.getLong(0);
                    } else {
                        result = null;
                    }

                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }

            // Reads every row into PressureData. Column indexes are looked up by name once before
            // the loop, so a missing column throws IllegalArgumentException before any row is
            // read.
            case 5: {
                RoomDatabase db = ((PressureDataDao)owner).__db;

                Cursor cursor = DBUtil.query(db, (androidx.room.RoomSQLiteQuery) argument, false, null);
                try {
                    int timeEpochIdx = CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
                    int pressureIdx = CursorUtil.getColumnIndexOrThrow(cursor, "pressure");
                    int trackingStateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
                    int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");

                    // The list is sized to the row count. An empty result gives an empty list,
                    // never null.
                    ArrayList<PressureData> results = new ArrayList<>(cursor.getCount());
                    // A new cursor sits before the first row, so moveToNext visits each row once,
                    // in query order.
                    while (cursor.moveToNext()) {
                        long timeEpoch = cursor.getLong(timeEpochIdx);
                        float pressure = cursor.getFloat(pressureIdx);
                        // tracking_state is the only column in this branch that is checked for
                        // NULL, and it becomes a null String.
                        String trackingState = cursor.isNull(trackingStateIdx) ? null : cursor.getString(trackingStateIdx);
                        long id = cursor.getLong(idIdx);
                        results.add(new PressureData(timeEpoch, pressure, trackingState, id));
                    }

                    return results;
                } finally {
                    cursor.close();
                    ((androidx.room.RoomSQLiteQuery) argument).release();
                }
            }

            // Maps every row to LocationData using eighteen columns looked up by name. Any missing
            // column throws before the first row is read.
            case 6: {
                RoomDatabase locationDao = ((LocationDao_Impl)owner).__db;

                androidx.room.RoomSQLiteQuery locationQuery = (androidx.room.RoomSQLiteQuery)argument;
                Cursor cursorInstance = DBUtil.query(locationDao, locationQuery, false, null);

                try {
                    int altitude = CursorUtil.getColumnIndexOrThrow(cursorInstance, "altitude");
                    int batteryLevel = CursorUtil.getColumnIndexOrThrow(cursorInstance, "battery_level");
                    int course = CursorUtil.getColumnIndexOrThrow(cursorInstance, "course");
                    int hAcc = CursorUtil.getColumnIndexOrThrow(cursorInstance, "horizontal_accuracy");
                    // locationId holds the latitude column index. Further down, cfgId holds the
                    // tracking_state index and result holds the id index, and each is read in that
                    // position in the constructor call.
                    int locationId = CursorUtil.getColumnIndexOrThrow(cursorInstance, "latitude");
                    int longitudeIdx = CursorUtil.getColumnIndexOrThrow(cursorInstance, "longitude");
                    int powerSaver = CursorUtil.getColumnIndexOrThrow(cursorInstance, "powered");
                    int speedIdx = CursorUtil.getColumnIndexOrThrow(cursorInstance, "speed");
                    int sourceIdx = CursorUtil.getColumnIndexOrThrow(cursorInstance, "source");
                    int timeEpochIdx = CursorUtil.getColumnIndexOrThrow(cursorInstance, "time_unix_epoch");
                    int timeZone = CursorUtil.getColumnIndexOrThrow(cursorInstance, "time_zone");
                    int vAcc = CursorUtil.getColumnIndexOrThrow(cursorInstance, "vertical_accuracy");
                    int wifiState = CursorUtil.getColumnIndexOrThrow(cursorInstance, "wifi_state");
                    int audioContextIdx = CursorUtil.getColumnIndexOrThrow(cursorInstance, "audio_context");
                    int networkIdx = CursorUtil.getColumnIndexOrThrow(cursorInstance, "network");
                    int cfgVersion = CursorUtil.getColumnIndexOrThrow(cursorInstance, "tracking_config_version");
                    int cfgId = CursorUtil.getColumnIndexOrThrow(cursorInstance, "tracking_state");
                    int result = CursorUtil.getColumnIndexOrThrow(cursorInstance, "id");

                    ArrayList<LocationData> results = new ArrayList<>(cursorInstance.getCount());
                    while (cursorInstance.moveToNext()) {
                        // source, audio_context, network, tracking_config_version and
                        // tracking_state become null on SQL NULL. The numeric columns are read
                        // with primitive getters and are not checked for NULL.
                        LocationData entry = new LocationData(
                                cursorInstance.getDouble(altitude),
                                cursorInstance.getFloat(batteryLevel),
                                cursorInstance.getFloat(course),
                                cursorInstance.getFloat(hAcc),
                                cursorInstance.getDouble(locationId),
                                cursorInstance.getDouble(longitudeIdx),
                                cursorInstance.getInt(powerSaver),
                                cursorInstance.getFloat(speedIdx),
                                cursorInstance.isNull(sourceIdx) ? null : cursorInstance.getString(sourceIdx),
                                cursorInstance.getLong(timeEpochIdx),
                                cursorInstance.getInt(timeZone),
                                cursorInstance.getFloat(vAcc),
                                cursorInstance.getInt(wifiState),
                                cursorInstance.isNull(audioContextIdx) ? null : cursorInstance.getString(audioContextIdx),
                                cursorInstance.isNull(networkIdx) ? null : cursorInstance.getString(networkIdx),
                                cursorInstance.isNull(cfgVersion) ? null : cursorInstance.getString(cfgVersion),
                                cursorInstance.isNull(cfgId) ? null : cursorInstance.getString(cfgId),
                                cursorInstance.getLong(result)
                        );

                        results.add(entry);
                    }

                    // The list holds one entry per row in cursor order, and it is empty when
                    // nothing matched.
                    return results;
                } finally {
                    cursorInstance.close();
                    locationQuery.release();
                }
            }

            // The same single-value read as kind 0, against the significant-motion DAO.
            case 7: {
                RoomDatabase databaseRef = ((SignificantMotionDao) owner).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;

                Cursor cursorInstance = DBUtil.query(databaseRef, query, false, null);

                try {
                    if (cursorInstance.moveToFirst() && !cursorInstance.isNull(0)) {
                        return cursorInstance.getLong(0);
                    } else {
                        return null;
                    }
                } finally {
                    cursorInstance.close();
                    query.release();
                }
            }

            // Reached for every kind outside 0 to 7. The owner must be a GravityDao and the
            // argument a GravityData array, or the casts throw ClassCastException before the
            // transaction starts.
            default: {
                GravityDao gravityDao = (GravityDao) owner;

                RoomDatabase db = gravityDao.database;

                RoomDatabase database = ((GravityDao)owner).database;
                // The insert runs in one transaction, so the whole array is committed together or
                // not at all.
                db.beginTransaction();
                try {
                    ((GravityDao)owner).insertAdapter.insert((GravityData[])argument);
                    ((GravityDao)owner).database.setTransactionSuccessful();
                    // Returns Unit.INSTANCE as a non-null marker that the insert finished.
                    return Unit.INSTANCE;
                } finally {
                    // This runs on success and on failure. If insert threw, the transaction was
                    // never marked successful, so ending it rolls the insert back.
                    database.endTransaction();
                }}
        }
    }
}

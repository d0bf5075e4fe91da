package app.sensing;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;

import common.UnitValue;

import dbutil.ColumnLookup;
import dbutil.QueryRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * queryKind picks the branch. It also fixes the DAO type owner must have and the argument type.
 * Kinds 0–7 take a query. Any other value treats owner as GravityDao and argument as
 * GravityData[].
 */
public final class DaoQueryCallable implements Callable {
   public final int queryKind;
   public final TrackingDataDao owner;
   public final Object argument;

/**
 * Argument order differs from the field order: kind comes last here.
 */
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
                RoomDatabase database = ((AccelerometerDao)owner).database;
                androidx.room.z_2 query = (androidx.room.z_2)argument;
                // The last argument to QueryRunner.run is false in every branch here.
                Cursor cursor = QueryRunner.run(database, query, false);

                try {
                    Long result;
                    // Only the first row and column are read. The result is null both for an empty
                    // result and for a NULL value.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        result = cursor.getLong(0);
                    } else {
                        result = null;
                    }

                    return result;
                } finally {
                    cursor.close();
                    query.e();
                }
            }

            case 1: {
                // Same single-value read as kind 0, against the gyroscope DAO.
                RoomDatabase database = ((GyroscopeDao)owner).database;

                androidx.room.z_2 query = (androidx.room.z_2)argument;
                Cursor cursor = QueryRunner.run(database, query, false);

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
                    query.e();
                }
            }

            case 2: {
                // Same single-value read as kind 0, against the magnetometer DAO.
                RoomDatabase databaseRef = ((MagnetometerDao) owner).database;
                androidx.room.z_2 query = (androidx.room.z_2) argument;

                Cursor cursorInstance = QueryRunner.run(databaseRef, query, false);

                try {
                    if (cursorInstance.moveToFirst() && !cursorInstance.isNull(0)) {
                        return cursorInstance.getLong(0);
                    } else {
                        return null;
                    }
                } finally {
                    cursorInstance.close();
                    query.e();
                }
            }

            case 3: {
                // Same single-value read as kind 0, against the activity transition DAO.
                RoomDatabase databaseRef = ((ActivityTransitionDao) owner).database;
                androidx.room.z_2 query = (androidx.room.z_2) argument;

                Cursor cursorInstance = QueryRunner.run(databaseRef, query, false);

                try {
                    if (cursorInstance.moveToFirst() && !cursorInstance.isNull(0)) {
                        return cursorInstance.getLong(0);
                    } else {
                        return null;
                    }
                } finally {
                    cursorInstance.close();
                    query.e();
                }
            }

            case 4: {
                // Same single-value read as kind 0, against the Wi-Fi scan DAO.
                RoomDatabase database = ((WifiScanDao)owner).database;

                androidx.room.z_2 query = (androidx.room.z_2)argument;  //load argument into a z_2
                Cursor cursor = QueryRunner.run(database, query, false); //run a query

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
                    query.e();
                }
            }

            case 5: {
                RoomDatabase db = ((PressureDao)owner).database;

                // The query is cast inline here, and again in the finally block.
                Cursor cursor = QueryRunner.run(db, (androidx.room.z_2) argument, false);
                try {
                    // Columns are looked up by name once, before the loop, so the column order of
                    // the query does not matter.
                    int timeEpochIdx = ColumnLookup.requireIndex(cursor, "time_unix_epoch");
                    int pressureIdx = ColumnLookup.requireIndex(cursor, "pressure");
                    int trackingStateIdx = ColumnLookup.requireIndex(cursor, "tracking_state");
                    int idIdx = ColumnLookup.requireIndex(cursor, "id");

                    // The row count only sizes the list up front. An empty result gives an empty
                    // list, never null.
                    ArrayList<PressureData> results = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long timeEpoch = cursor.getLong(timeEpochIdx);
                        float pressure = cursor.getFloat(pressureIdx);
                        // tracking_state is the only column read as nullable. The other three are
                        // read as primitives.
                        String trackingState = cursor.isNull(trackingStateIdx) ? null : cursor.getString(trackingStateIdx);
                        long id = cursor.getLong(idIdx);
                        results.add(new PressureData(timeEpoch, pressure, trackingState, id));
                    }

                    return results;
                } finally {
                    cursor.close();
                    ((androidx.room.z_2) argument).e();
                }
            }

            case 6: {
                RoomDatabase locationDao = ((LocationDao2)owner).database;

                androidx.room.z_2 locationQuery = (androidx.room.z_2)argument;
                Cursor cursorInstance = QueryRunner.run(locationDao, locationQuery, false);

                try {
                    // The index variables are named as they stand. Each one holds the position of
                    // the column in its string.
                    int altitude = ColumnLookup.requireIndex(cursorInstance, "altitude");
                    int batteryLevel = ColumnLookup.requireIndex(cursorInstance, "battery_level");
                    int course = ColumnLookup.requireIndex(cursorInstance, "course");
                    int hAcc = ColumnLookup.requireIndex(cursorInstance, "horizontal_accuracy");
                    int locationId = ColumnLookup.requireIndex(cursorInstance, "latitude");
                    int longitudeIdx = ColumnLookup.requireIndex(cursorInstance, "longitude");
                    int powerSaver = ColumnLookup.requireIndex(cursorInstance, "powered");
                    int speedIdx = ColumnLookup.requireIndex(cursorInstance, "speed");
                    int sourceIdx = ColumnLookup.requireIndex(cursorInstance, "source");
                    int timeEpochIdx = ColumnLookup.requireIndex(cursorInstance, "time_unix_epoch");
                    int timeZone = ColumnLookup.requireIndex(cursorInstance, "time_zone");
                    int vAcc = ColumnLookup.requireIndex(cursorInstance, "vertical_accuracy");
                    int wifiState = ColumnLookup.requireIndex(cursorInstance, "wifi_state");
                    int audioContextIdx = ColumnLookup.requireIndex(cursorInstance, "audio_context");
                    int networkIdx = ColumnLookup.requireIndex(cursorInstance, "network");
                    int cfgVersion = ColumnLookup.requireIndex(cursorInstance, "tracking_config_version");
                    int cfgId = ColumnLookup.requireIndex(cursorInstance, "tracking_state");
                    int result = ColumnLookup.requireIndex(cursorInstance, "id");

                    // One LocationData per row, kept in cursor order.
                    ArrayList<LocationData> results = new ArrayList<>(cursorInstance.getCount());
                    while (cursorInstance.moveToNext()) {
                        // Arguments are positional and must follow the LocationData constructor
                        // order exactly. Only source, audio_context, network,
                        // tracking_config_version and tracking_state may be null.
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

                    return results;
                } finally {
                    cursorInstance.close();
                    locationQuery.e();
                }
            }

            case 7: {
                // Same single-value read as kind 0, against the significant motion DAO.
                RoomDatabase databaseRef = ((SignificantMotionDao) owner).database;
                androidx.room.z_2 query = (androidx.room.z_2) argument;

                Cursor cursorInstance = QueryRunner.run(databaseRef, query, false);

                try {
                    if (cursorInstance.moveToFirst() && !cursorInstance.isNull(0)) {
                        return cursorInstance.getLong(0);
                    } else {
                        return null;
                    }
                } finally {
                    cursorInstance.close();
                    query.e();
                }
            }

            default: {
                GravityDao gravityDao = (GravityDao) owner;

                RoomDatabase db = gravityDao.database;

                RoomDatabase database = ((GravityDao)owner).database;
                // The insert runs in a transaction. If insert throws, success is never marked, so
                // endTransaction does not commit the rows.
                db.beginTransaction();
                try {
                    ((GravityDao)owner).insertAdapter.insert((GravityData[])argument);
                    ((GravityDao)owner).database.setTransactionSuccessful();
                    // Success is marked before returning, and endTransaction in the finally block
                    // then commits.
                    return UnitValue.INSTANCE;
                } finally {
                    database.endTransaction();
                }}
        }
    }
}

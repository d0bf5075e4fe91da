/*
 * Wraps one Room database operation as a Callable, so it can be handed to anything that accepts
 * one. Each instance stores a DAO, an argument and an integer kind, and call() picks its branch by
 * kind. Read branches cast the DAO to a specific implementation and take its RoomDatabase. They
 * then run the argument as a RoomSQLiteQuery and either return the first column of the first row
 * as a Long or, for StateData, map every row. Write branches cast the argument to an entity array
 * and insert it inside a transaction. The DAO, the argument and the kind must agree, because each
 * branch casts both without checking.
 */
package app.sensing;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Runs one of several DAO queries or inserts, selected by {@code kind}. */
public final class RoomQueryTask implements Callable {
    /**
     * Besides choosing the branch, kind fixes which DAO class and argument type the instance must
     * hold. For example, kind 3 needs a MagnetometerDaoImpl and a RoomSQLiteQuery, and kind 9
     * needs a UserAccelerationDao and a UserAccelerationData array.
     */
    public final int kind;
    /**
     * Typed only as TrackingDataDao. Each branch downcasts it, so a DAO of the wrong class fails
     * with ClassCastException before any database work starts.
     */
    public final TrackingDataDao dao;
    /**
     * Holds a RoomSQLiteQuery for read kinds and an entity array for insert kinds. Each read kind
     * releases this query when it finishes, whether it returns or throws.
     */
    public final Object argument;

    public RoomQueryTask(TrackingDataDao dao, Object argument, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        // Typed null used as the empty result of every single-value read.
        Long none = null;
        Object argument = this.argument;
        TrackingDataDao dao = this.dao;
        // Kinds 0–8, 10, 11 and 13 return a Long or null. Kind 12 returns a list of StateData.
        // Kind 9 and every other value insert, then return kotlin.Unit.INSTANCE.
        switch (kind) {
            // Single-value read on the Bluetooth DAO's database. The result is null when the
            // cursor has no rows or when the first column of the first row is SQL NULL, so a query
            // yielding one NULL row looks the same as one yielding none. Any further rows or
            // columns are ignored.
            case 0: {
                RoomDatabase db = ((BluetoothDao) dao).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    // Sits in finally, so the cursor is closed and query.release() is called even when
                    // the read throws.
                    cursor.close();
                    query.release();
                }
            }
            // The same single-value read, run against the gravity DAO's database.
            case 1: {
                RoomDatabase db = ((GravityDao) dao).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // The same single-value read, run against the accelerometer DAO's database.
            case 2: {
                RoomDatabase db = ((AccelerometerRoomDao) dao).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // MagnetometerDaoImpl exposes its database as __db rather than database; otherwise the
            // read is identical.
            case 3: {
                RoomDatabase db = ((MagnetometerDaoImpl) dao).__db;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // The activity DAO hands out its database through getDatabase() instead of a field;
            // the read matches the other kinds.
            case 4: {
                RoomDatabase db = ((ActivityDataDao) dao).getDatabase();
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Kinds 5 and 8 both run this read on LocationDao_Impl's database, so only the query
            // passed in tells them apart.
            case 5: {
                RoomDatabase db = ((LocationDao_Impl) dao).__db;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // The same single-value read, run against the user acceleration DAO's database.
            case 6: {
                RoomDatabase db = ((UserAccelerationDao) dao).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // The same single-value read, run against the gyroscope DAO's database.
            case 7: {
                RoomDatabase db = ((GyroscopeDao) dao).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // A second LocationDao_Impl read, step for step identical to kind 5.
            case 8: {
                RoomDatabase db = ((LocationDao_Impl) dao).__db;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Insert branch: the argument must be a UserAccelerationData array, which is inserted
            // in one transaction through the DAO's insert adapter. If the insert throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls the work
            // back, so this transaction keeps none of the array.
            case 9: {
                UserAccelerationDao userAccelerationDao = (UserAccelerationDao) dao;
                RoomDatabase db = userAccelerationDao.database;
                // This reads the same database field a second time, so beginTransaction and
                // endTransaction pair up on one database.
                RoomDatabase endDb = userAccelerationDao.database;
                db.beginTransaction();
                try {
                    ((UserAccelerationDao) dao).insertAdapter.insert(
                            (UserAccelerationData[]) argument);
                    ((UserAccelerationDao) dao).database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    endDb.endTransaction();
                }
            }
            // The same single-value read, run against the quaternion DAO's database.
            case 10: {
                RoomDatabase db = ((QuaternionDao) dao).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // PressureDataDao exposes its database as __db; otherwise the read is identical.
            case 11: {
                RoomDatabase db = ((PressureDataDao) dao).__db;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Multi-row read that maps every row to a StateData. Column positions are looked up by
            // name first. getColumnIndexOrThrow throws if the query's result lacks any of the nine
            // columns, so the SELECT must return all of them.
            case 12: {
                RoomDatabase db = ((StateDataDao) dao).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                ArrayList list;
                try {
                    int batteryLevelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "battery_level");
                    int accuracyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_horizontal_accuracy");
                    int latitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_latitude");
                    int longitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_longitude");
                    int radiusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_radius");
                    int reasonIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reason");
                    int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
                    int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The list is sized to the row count up front. moveToNext starts before the
                    // first row, so the loop visits each row once, and zero rows give an empty
                    // list rather than null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        float batteryLevel = cursor.getFloat(batteryLevelIndex);
                        float accuracy = cursor.getFloat(accuracyIndex);
                        double latitude = cursor.getDouble(latitudeIndex);
                        double longitude = cursor.getDouble(longitudeIndex);
                        float radius = cursor.getFloat(radiusIndex);
                        // Only reason and tracking_state are checked for NULL and may be null in
                        // StateData. The other seven columns are read as primitives with no check.
                        String reason = cursor.isNull(reasonIndex) ? null : cursor.getString(reasonIndex);
                        String trackingState = cursor.isNull(trackingStateIndex) ? null : cursor.getString(trackingStateIndex);
                        long time = cursor.getLong(timeIndex);
                        long id = cursor.getLong(idIndex);
                        list.add(new StateData(batteryLevel, accuracy, latitude, longitude, radius, reason,
                                trackingState, time, id));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // The list is returned after finally, so the cursor is closed and the query
                // released before the caller receives it.
                return list;
            }
            // The same single-value read, run against the significant motion DAO's database.
            case 13: {
                RoomDatabase db = ((SignificantMotionDao) dao).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : none;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Every kind not matched above, including 14, lands here and casts dao to
            // InfractionDao. A dao of any other class throws ClassCastException.
            default: {
                // The argument must be an InfractionData array, inserted in one transaction. A
                // throw before setTransactionSuccessful leaves endTransaction to roll the insert
                // back.
                InfractionDao infractionDataDao = (InfractionDao) dao;
                RoomDatabase db = infractionDataDao.database;
                RoomDatabase endDb = infractionDataDao.database;
                db.beginTransaction();
                try {
                    ((InfractionDao) dao).insertAdapter.insert(
                            (InfractionData[]) argument);
                    ((InfractionDao) dao).database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    endDb.endTransaction();
                }
            }
        }
    }
}

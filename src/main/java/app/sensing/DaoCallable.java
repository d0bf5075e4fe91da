/*
 * Runs one Room database action chosen by an integer kind, so every DAO can hand the same Callable
 * type to the coroutine Room helpers. Kinds 0, 4 and 6 read a single nullable long. Kinds 5 and 9
 * map every row of a query into a list of magnetometer or client-event records. Kinds 1, 2, 3, 7,
 * 8, 10 and every other value insert an entity array inside a transaction and return Unit. The
 * owner must be the DAO type the kind expects and the argument the matching query or array, or the
 * casts in call() throw ClassCastException.
 */
package app.sensing;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BluetoothData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ClientEventData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DaoCallable implements Callable {

    /**
     * Selects the branch in call(). For example, GyroscopeDao.insertAll passes 3, the gyroscope
     * insert. Any value not listed in the switch falls through to the quaternion insert.
     */
    public final int kind;

    /**
     * DAO whose database and insert adapter the chosen branch uses. It is held as Object and cast
     * per branch, so its runtime type must match the kind.
     */
    public final Object owner;

    /**
     * Either a RoomSQLiteQuery for the read kinds or an entity array for the insert kinds. The
     * read branches release the query when they finish.
     */
    public final Object argument;

    /**
     * Parameters come in the order owner, argument, kind, which differs from the field order, so
     * callers must pass the kind last.
     */
    public DaoCallable(Object dataDao, Object argument, int kind) {
        this.kind = kind;
        this.owner = dataDao;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                RoomDatabase database = ((BluetoothDao) owner).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                // Runs the query without a cancellation signal. The cursor is closed and the query
                // released in finally, even if reading throws.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Yields null both when the query returns no row and when the first column is
                    // SQL NULL, as MAX(id) is on an empty table; otherwise it yields the boxed
                    // long.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 1: {
                BluetoothDao bluetoothDao = (BluetoothDao) owner;
                RoomDatabase database = bluetoothDao.database;
                // The transaction is opened before try, so endTransaction in finally only runs for
                // a transaction that actually began.
                database.beginTransaction();
                try {
                    bluetoothDao.insertAdapter.insert((BluetoothData[]) argument);
                    // Marked successful only after insert returns. If insert throws,
                    // endTransaction rolls back every row of the array, so no partial batch is
                    // stored.
                    bluetoothDao.database.setTransactionSuccessful();
                    // Inserts produce no value, so the branch returns Unit.INSTANCE to the
                    // coroutine helper.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 2: {
                MagnetometerDao magnetometerDao = (MagnetometerDao) owner;
                RoomDatabase database = magnetometerDao.database;
                database.beginTransaction();
                try {
                    // Uses the same transaction pattern as kind 1, here for magnetometer rows.
                    magnetometerDao.insertAdapter.insert((MagnetometerData[]) argument);
                    magnetometerDao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 3: {
                GyroscopeDao gyroscopeDao = (GyroscopeDao) owner;
                RoomDatabase database = gyroscopeDao.database;
                database.beginTransaction();
                try {
                    // Uses the same transaction pattern for gyroscope rows; this is the branch
                    // GyroscopeDao.insertAll reaches.
                    gyroscopeDao.insertAdapter.insert((GyroscopeData[]) argument);
                    gyroscopeDao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 4: {
                // Performs the same single-long read as kind 0, but takes the database from the
                // DAO's getter rather than a field.
                RoomDatabase database = ((DeviceContextDao) owner).get__db();
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 5: {
                RoomDatabase database = ((MagnetometerDao) owner).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList list;
                try {
                    // Every column index is resolved once before the loop. A missing column throws
                    // before any row is read, and the cursor is still closed in finally.
                    int accuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
                    int biasXIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bias_x");
                    int biasYIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bias_y");
                    int biasZIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bias_z");
                    int magXIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mag_x");
                    int magYIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mag_y");
                    int magZIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mag_z");
                    int computedBiasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "computed_bias");
                    int trackingStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Presized to the row count. An empty result gives an empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0 and the loop visits each row once.
                    while (cursor.moveToNext()) {
                        // Constructor order is accuracy, time, bias x/y/z, mag x/y/z,
                        // computed_bias, tracking_state, id. Only tracking_state is checked for
                        // SQL NULL and mapped to null.
                        list.add(
                                new MagnetometerData(
                                        cursor.getInt(accuracyIndex),
                                        cursor.getLong(timeIndex),
                                        cursor.getFloat(biasXIndex),
                                        cursor.getFloat(biasYIndex),
                                        cursor.getFloat(biasZIndex),
                                        cursor.getFloat(magXIndex),
                                        cursor.getFloat(magYIndex),
                                        cursor.getFloat(magZIndex),
                                        cursor.getInt(computedBiasIndex),
                                        cursor.isNull(trackingStateIndex) ? null : cursor.getString(trackingStateIndex),
                                        cursor.getLong(idIndex)));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // list is assigned inside try but returned after finally. If reading throws, the
                // exception propagates and no list is returned.
                return list;
            }
            case 6: {
                RoomDatabase database = ((UserAccelerationDao) owner).database;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Performs the same single-long read as kind 0, against the user-acceleration
                    // DAO's database.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 7: {
                EventDataRepository eventDataRepository = (EventDataRepository) owner;
                RoomDatabase database = eventDataRepository.__db;
                database.beginTransaction();
                try {
                    // Uses the same transaction pattern for EventData rows, through the
                    // repository's own adapter.
                    eventDataRepository.__insertAdapterOfEventData.insert((EventData[]) argument);
                    eventDataRepository.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 8: {
                LocationDao_Impl locationDao2 = (LocationDao_Impl) owner;
                RoomDatabase database = locationDao2.__db;
                database.beginTransaction();
                try {
                    // Uses the same transaction pattern for LocationData rows.
                    locationDao2.__insertAdapterOfLocationData.insert((LocationData[]) argument);
                    locationDao2.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 9: {
                RoomDatabase database = ((ClientEventDao_Impl) owner).__db;
                androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) argument;
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList list;
                try {
                    // Indexes are looked up in a different order from the ClientEventData
                    // constructor arguments below.
                    int eventValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
                    int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The constructor takes event_value, time, id, then event_type. Both
                        // string columns map SQL NULL to null.
                        list.add(
                                new ClientEventData(
                                        cursor.isNull(eventValueIndex) ? null : cursor.getString(eventValueIndex),
                                        cursor.getLong(timeIndex),
                                        cursor.getLong(idIndex),
                                        cursor.isNull(eventTypeIndex) ? null : cursor.getString(eventTypeIndex)));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
            case 10: {
                GeofenceDao geofenceDao = (GeofenceDao) owner;
                RoomDatabase database = geofenceDao.database;
                database.beginTransaction();
                try {
                    // Uses the same transaction pattern for GeofenceData rows.
                    geofenceDao.insertAdapter.insert((GeofenceData[]) argument);
                    geofenceDao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            // Any kind not matched above, including negative values, lands here and casts owner to
            // QuaternionDao.
            default: {
                QuaternionDao quaternionDao = (QuaternionDao) owner;
                RoomDatabase database = quaternionDao.database;
                database.beginTransaction();
                try {
                    quaternionDao.insertAdapter.insert((QuaternionData[]) argument);
                    quaternionDao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}

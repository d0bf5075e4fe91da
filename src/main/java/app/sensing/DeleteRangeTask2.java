/*
 * Deletes a range of rows through one of four DAOs, chosen by the variant passed at construction,
 * as a Callable returning Unit. The owner is stored as Object and cast in call to BluetoothDao,
 * DeviceContextDao, EventDataRepository or GeofenceDao for variants 0, 1, 2 and anything else.
 * Every branch follows the same steps: acquire the DAO's shared delete statement, bind start and
 * end as parameters 1 and 2, execute inside a transaction on that DAO's database, then end the
 * transaction and release the statement.
 */
package app.sensing;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class DeleteRangeTask2 implements Callable {
    public final long start, end;
    /**
     * Typed as Object so one class serves four DAOs; a mismatch with variant only shows up as a
     * ClassCastException when call runs.
     */
    public final Object owner;
    public final int variant;

    public DeleteRangeTask2(Object owner, long start, long end, int variantValue) {
        this.variant = variantValue;
        this.owner = owner;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object call() {
        int variant = this.variant;
        long end = this.end;
        long start = this.start;
        Object ownerValue = owner;
        // Only 0, 1 and 2 are matched; any other int, such as 3 or -1, reaches the GeofenceDao
        // branch.
        switch (variant) {
            case 0: {
                BluetoothDao bluetoothDao = (BluetoothDao) ownerValue;
                // Variant 0 binds the two bounds into the time-based adapter, so here they are
                // times.
                androidx.room.SharedSQLiteStatement deleteStatement = bluetoothDao.deleteByTimeAdapter;
                // Read again into a second local that does the release; both read the same field,
                // so the acquired statement goes back to its own adapter.
                androidx.room.SharedSQLiteStatement releaseStatement = bluetoothDao.deleteByTimeAdapter;
                androidx.sqlite.db.SupportSQLiteStatement sQLiteStatement = deleteStatement.acquire();
                sQLiteStatement.bindLong(1, start);
                sQLiteStatement.bindLong(2, end);
                RoomDatabase database = bluetoothDao.database;
                // The transaction wraps the delete so a failure before setTransactionSuccessful
                // lets endTransaction roll it back.
                database.beginTransaction();
                try {
                    sQLiteStatement.executeUpdateDelete();
                    ((BluetoothDao) ownerValue).database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    // Ending the transaction first and releasing second keeps the statement held
                    // until the transaction is closed, also when an exception is thrown.
                    database.endTransaction();
                    releaseStatement.release(sQLiteStatement);
                }
            }
            case 1: {
                DeviceContextDao deviceContextDao = (DeviceContextDao) ownerValue;
                // This DAO exposes its adapter and database through getters rather than fields;
                // the binding and transaction steps match variant 0.
                androidx.room.SharedSQLiteStatement deleteStatement = deviceContextDao.get__deleteByIdAdapterOfDeviceContextData();
                androidx.room.SharedSQLiteStatement releaseStatement = deviceContextDao.get__deleteByIdAdapterOfDeviceContextData();
                androidx.sqlite.db.SupportSQLiteStatement sQLiteStatement = deleteStatement.acquire();
                sQLiteStatement.bindLong(1, start);
                sQLiteStatement.bindLong(2, end);
                RoomDatabase database = deviceContextDao.get__db();
                database.beginTransaction();
                try {
                    sQLiteStatement.executeUpdateDelete();
                    ((DeviceContextDao) ownerValue).get__db().setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    releaseStatement.release(sQLiteStatement);
                }
            }
            case 2: {
                EventDataRepository eventDataRepository = (EventDataRepository) ownerValue;
                // start and end fill whatever the adapter's query declares as parameters 1 and 2.
                androidx.room.SharedSQLiteStatement deleteStatement = eventDataRepository.__deleteAdapterOfEventIdDeleteAdapter;
                androidx.room.SharedSQLiteStatement releaseStatement = eventDataRepository.__deleteAdapterOfEventIdDeleteAdapter;
                androidx.sqlite.db.SupportSQLiteStatement sQLiteStatement = deleteStatement.acquire();
                sQLiteStatement.bindLong(1, start);
                sQLiteStatement.bindLong(2, end);
                RoomDatabase database = eventDataRepository.__db;
                database.beginTransaction();
                try {
                    sQLiteStatement.executeUpdateDelete();
                    ((EventDataRepository) ownerValue).__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    releaseStatement.release(sQLiteStatement);
                }
            }
            default: {
                GeofenceDao geofenceDao = (GeofenceDao) ownerValue;
                // Variant 3 and any other unmatched value land here, binding start and end into
                // the geofence DAO's deleteByIdAdapter statement.
                androidx.room.SharedSQLiteStatement deleteStatement = geofenceDao.deleteByIdAdapter;
                androidx.room.SharedSQLiteStatement releaseStatement = geofenceDao.deleteByIdAdapter;
                androidx.sqlite.db.SupportSQLiteStatement sQLiteStatement = deleteStatement.acquire();
                sQLiteStatement.bindLong(1, start);
                sQLiteStatement.bindLong(2, end);
                RoomDatabase database = geofenceDao.database;
                database.beginTransaction();
                try {
                    sQLiteStatement.executeUpdateDelete();
                    ((GeofenceDao) ownerValue).database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    releaseStatement.release(sQLiteStatement);
                }
            }
        }
    }
}

/*
 * Runs a parameterised range delete on one of six sensor DAOs, chosen by taskIndex, and returns
 * Kotlin's Unit. Each branch casts the DAO, acquires that DAO's shared delete statement, binds
 * start and end, and executes it inside a transaction on the DAO's database. The transaction is
 * ended and the statement released in a finally block, so both happen even when the delete throws.
 */
package app.sensing;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Deletes one id or time range of tracking rows for one sensor table inside a single transaction.
 */
public final class DeleteTaskCallable implements Callable {
    /**
     * Must match the concrete DAO type, because each branch casts without checking; a mismatch
     * throws ClassCastException before anything is acquired.
     */
    public final int taskIndex;
    public final TrackingDataDao trackingDataDao;
    /**
     * Bound as the first statement parameter, while end is bound as the second.
     */
    public final long start;
    public final long end;

    /**
     * The argument order differs from the field order: the task index comes last.
     */
    public DeleteTaskCallable(TrackingDataDao trackingDataDao, long start, long end, int taskIndex) {
        this.taskIndex = taskIndex;
        this.trackingDataDao = trackingDataDao;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object call() {
        int taskIndex = this.taskIndex;
        long end = this.end;
        long start = this.start;
        TrackingDataDao trackingDataDao = this.trackingDataDao;
        // taskIndex tells which DAO implementation trackingDataDao is
        switch (taskIndex) {
            // The index maps to a table: 0 is accelerometer, 1 calibrated magnetometer, 2 state, 3
            // geofence and 4 quaternion. Any other value is activity recognition.
            case 0:
                {
                    // Acquiring a SharedSQLiteStatement lends out its compiled statement, and the
                    // matching release in the finally block hands it back so later calls can reuse
                    // it.
                    AccelerometerRoomDao dao = (AccelerometerRoomDao) trackingDataDao;
                    androidx.room.SharedSQLiteStatement statement = dao.deleteByIdAdapter;
                    androidx.room.SharedSQLiteStatement releasedStatement = dao.deleteByIdAdapter;
                    SupportSQLiteStatement boundStatement = statement.acquire();
                    // For example, start 10 and end 20 bind 10 to parameter 1 and 20 to parameter
                    // 2.
                    boundStatement.bindLong(1, start);
                    boundStatement.bindLong(2, end);
                    RoomDatabase database = dao.database;
                    // Binding happens before the transaction opens, so only the delete itself runs
                    // inside the transaction.
                    database.beginTransaction();
                    try {
                        // The affected row count is discarded, so deleting zero rows still returns
                        // Unit.
                        boundStatement.executeUpdateDelete();
                        ((AccelerometerRoomDao) trackingDataDao).database.setTransactionSuccessful();
                        // Returning inside try still runs the finally block, so the transaction
                        // ends and the statement is released before the caller sees Unit.
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                        // Release comes after endTransaction, so the statement is handed back only
                        // once the transaction has closed.
                        releasedStatement.release(boundStatement);
                    }
                }
            case 1:
                {
                    // Follows the same steps as the accelerometer branch, using the calibrated
                    // magnetometer range-delete statement and the DAO's __db database.
                    MagnetometerDaoImpl dao = (MagnetometerDaoImpl) trackingDataDao;
                    androidx.room.SharedSQLiteStatement statement = dao.__deleteRangeAdapterOfCalibratedMagnetometerData;
                    androidx.room.SharedSQLiteStatement releasedStatement = dao.__deleteRangeAdapterOfCalibratedMagnetometerData;
                    SupportSQLiteStatement boundStatement = statement.acquire();
                    boundStatement.bindLong(1, start);
                    boundStatement.bindLong(2, end);
                    RoomDatabase database = dao.__db;
                    database.beginTransaction();
                    try {
                        boundStatement.executeUpdateDelete();
                        ((MagnetometerDaoImpl) trackingDataDao).__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                        releasedStatement.release(boundStatement);
                    }
                }
            case 2:
                {
                    // Same steps, using the state DAO's id-range delete statement.
                    StateDataDao dao = (StateDataDao) trackingDataDao;
                    androidx.room.SharedSQLiteStatement statement = dao.deleteIdRangeAdapter;
                    androidx.room.SharedSQLiteStatement releasedStatement = dao.deleteIdRangeAdapter;
                    SupportSQLiteStatement boundStatement = statement.acquire();
                    boundStatement.bindLong(1, start);
                    boundStatement.bindLong(2, end);
                    RoomDatabase database = dao.database;
                    database.beginTransaction();
                    try {
                        boundStatement.executeUpdateDelete();
                        ((StateDataDao) trackingDataDao).database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                        releasedStatement.release(boundStatement);
                    }
                }
            case 3:
                {
                    // Same steps, using the geofence DAO's deleteByIdAdapter statement with two
                    // bound values.
                    GeofenceDao dao = (GeofenceDao) trackingDataDao;
                    androidx.room.SharedSQLiteStatement statement = dao.deleteByIdAdapter;
                    androidx.room.SharedSQLiteStatement releasedStatement = dao.deleteByIdAdapter;
                    SupportSQLiteStatement boundStatement = statement.acquire();
                    boundStatement.bindLong(1, start);
                    boundStatement.bindLong(2, end);
                    RoomDatabase database = dao.database;
                    database.beginTransaction();
                    try {
                        boundStatement.executeUpdateDelete();
                        ((GeofenceDao) trackingDataDao).database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                        releasedStatement.release(boundStatement);
                    }
                }
            case 4:
                {
                    // Same steps, using the quaternion DAO's deleteByTimeAdapter statement.
                    QuaternionDao dao = (QuaternionDao) trackingDataDao;
                    androidx.room.SharedSQLiteStatement statement = dao.deleteByTimeAdapter;
                    androidx.room.SharedSQLiteStatement releasedStatement = dao.deleteByTimeAdapter;
                    SupportSQLiteStatement boundStatement = statement.acquire();
                    boundStatement.bindLong(1, start);
                    boundStatement.bindLong(2, end);
                    RoomDatabase database = dao.database;
                    database.beginTransaction();
                    try {
                        boundStatement.executeUpdateDelete();
                        ((QuaternionDao) trackingDataDao).database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                        releasedStatement.release(boundStatement);
                    }
                }
            default:
                {
                    // Any unmatched index lands here, so an index of 5 or -1 casts to
                    // ActivityDataDao; this branch reads the statement and the database through
                    // getters instead of fields.
                    ActivityDataDao dao = (ActivityDataDao) trackingDataDao;
                    androidx.room.SharedSQLiteStatement statement = dao.getDeleteByIdQuery();
                    androidx.room.SharedSQLiteStatement releasedStatement = dao.getDeleteByIdQuery();
                    SupportSQLiteStatement boundStatement = statement.acquire();
                    boundStatement.bindLong(1, start);
                    boundStatement.bindLong(2, end);
                    RoomDatabase database = dao.getDatabase();
                    database.beginTransaction();
                    try {
                        boundStatement.executeUpdateDelete();
                        ((ActivityDataDao) trackingDataDao).getDatabase().setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                        releasedStatement.release(boundStatement);
                    }
                }
        }
    }
}

/*
 * Callable that runs a range delete on one of five DAO types, chosen by kind, inside a
 * transaction, and returns Unit. Each branch casts the dao to its concrete class and acquires that
 * class's shared delete statement. It binds start and end, runs executeUpdateDelete between
 * beginTransaction and endTransaction, and releases the statement afterwards. This class only
 * binds the two placeholders; whether they compare ids or timestamps is decided by the SQL of the
 * chosen statement.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteRangeTask implements Callable {
    public final TrackingDataDao dao;
    public final long end;
    /**
     * Picks the branch: 0 is AccelerometerRoomDao, 1 is MagnetometerDao, 2 is StateDataDao, 3 is
     * QuaternionDao, and any other value is GravityDao. If kind and the dao's real class disagree,
     * the cast throws ClassCastException before anything is deleted.
     */
    public final int kind;
    public final long start;

    public DeleteRangeTask(TrackingDataDao sensorDataSource, long start, long end, int kind) {
        this.kind = kind;
        this.dao = sensorDataSource;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object call() {
        // The fields are copied into locals once, and every branch reads only these copies.
        int kind = this.kind;
        long end = this.end;
        long start = this.start;
        TrackingDataDao sensorDataSource = this.dao;
        switch (kind) {
            case 0:
                AccelerometerRoomDao accelerometerRoomDao = (AccelerometerRoomDao) sensorDataSource;
                // deleteAdapter and releaseAdapter read the same field of the same object. The
                // statement is therefore acquired from, and released to, one adapter.
                SharedSQLiteStatement deleteAdapter = accelerometerRoomDao.deleteByTimeAdapter;
                AccelerometerRoomDao accelerometerRoomDao2 = (AccelerometerRoomDao) sensorDataSource;
                SharedSQLiteStatement releaseAdapter = accelerometerRoomDao2.deleteByTimeAdapter;
                SupportSQLiteStatement acquire = deleteAdapter.acquire();
                // The lower bound must go to index 1.
                acquire.bindLong(1, start);
                acquire.bindLong(2, end);
                RoomDatabase roomDatabase2 = accelerometerRoomDao2.database;
                // The transaction runs on the same database that owns the statement, so the delete
                // happens inside it.
                roomDatabase2.beginTransaction();
                try {
                    // The deleted-row count is discarded. A range that matches nothing still
                    // commits and returns Unit.
                    acquire.executeUpdateDelete();
                    ((AccelerometerRoomDao) sensorDataSource).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If setTransactionSuccessful was never reached, for example because
                    // executeUpdateDelete threw, endTransaction rolls the delete back. The
                    // statement is then returned to its adapter on both the success and the
                    // failure path.
                    roomDatabase2.endTransaction();
                    releaseAdapter.release(acquire);
                }
            case 1:
                MagnetometerDao magnetometerDao = (MagnetometerDao) sensorDataSource;
                // MagnetometerDao exposes its statement under the field deleteByTimeRangeAdapter,
                // so this branch cannot share code with case 0 by field name.
                SharedSQLiteStatement deleteAdapter2 = magnetometerDao.deleteByTimeRangeAdapter;
                MagnetometerDao magnetometerDao2 = (MagnetometerDao) sensorDataSource;
                SharedSQLiteStatement releaseAdapter2 = magnetometerDao2.deleteByTimeRangeAdapter;
                SupportSQLiteStatement acquire2 = deleteAdapter2.acquire();
                acquire2.bindLong(1, start);
                acquire2.bindLong(2, end);
                RoomDatabase roomDatabase4 = magnetometerDao2.database;
                roomDatabase4.beginTransaction();
                try {
                    acquire2.executeUpdateDelete();
                    ((MagnetometerDao) sensorDataSource).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase4.endTransaction();
                    releaseAdapter2.release(acquire2);
                }
            case 2:
                StateDataDao stateDataDao = (StateDataDao) sensorDataSource;
                // StateDataDao supplies its deleteIdRangeAdapter here. start and end are bound
                // unchanged, exactly as in the other branches.
                SharedSQLiteStatement deleteAdapter3 = stateDataDao.deleteIdRangeAdapter;
                StateDataDao stateDataDao2 = (StateDataDao) sensorDataSource;
                SharedSQLiteStatement releaseAdapter3 = stateDataDao2.deleteIdRangeAdapter;
                SupportSQLiteStatement acquire3 = deleteAdapter3.acquire();
                acquire3.bindLong(1, start);
                acquire3.bindLong(2, end);
                RoomDatabase roomDatabase6 = stateDataDao2.database;
                roomDatabase6.beginTransaction();
                try {
                    acquire3.executeUpdateDelete();
                    ((StateDataDao) sensorDataSource).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase6.endTransaction();
                    releaseAdapter3.release(acquire3);
                }
            case 3:
                QuaternionDao quaternionDao = (QuaternionDao) sensorDataSource;
                SharedSQLiteStatement deleteAdapter4 = quaternionDao.deleteByTimeAdapter;
                QuaternionDao quaternionDao2 = (QuaternionDao) sensorDataSource;
                SharedSQLiteStatement releaseAdapter4 = quaternionDao2.deleteByTimeAdapter;
                SupportSQLiteStatement acquire4 = deleteAdapter4.acquire();
                acquire4.bindLong(1, start);
                acquire4.bindLong(2, end);
                RoomDatabase roomDatabase8 = quaternionDao2.database;
                roomDatabase8.beginTransaction();
                try {
                    acquire4.executeUpdateDelete();
                    ((QuaternionDao) sensorDataSource).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase8.endTransaction();
                    releaseAdapter4.release(acquire4);
                }
            // Every kind outside 0 to 3, including negative values, lands here and casts the dao
            // to GravityDao.
            default:
                GravityDao gravityDao = (GravityDao) sensorDataSource;
                // GravityDao's statement field is deleteByIdQuery. It is acquired and released
                // like the statements in the other branches.
                SharedSQLiteStatement deleteAdapter5 = gravityDao.deleteByIdQuery;
                GravityDao gravityDao2 = (GravityDao) sensorDataSource;
                SharedSQLiteStatement releaseAdapter5 = gravityDao2.deleteByIdQuery;
                SupportSQLiteStatement acquire5 = deleteAdapter5.acquire();
                acquire5.bindLong(1, start);
                acquire5.bindLong(2, end);
                RoomDatabase roomDatabase10 = gravityDao2.database;
                roomDatabase10.beginTransaction();
                try {
                    acquire5.executeUpdateDelete();
                    ((GravityDao) sensorDataSource).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase10.endTransaction();
                    releaseAdapter5.release(acquire5);
                }
        }
    }
}

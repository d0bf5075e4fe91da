/*
 * Runs one of a UserAccelerationDao's shared statements over the range startTime to endTime inside
 * a single transaction. It uses deleteByIdAdapter when kind is 0 and deleteByTimeAdapter for any
 * other kind. The statement is acquired and bound before the transaction begins and released in
 * finally after it ends, so it goes back to the DAO even when execution throws.
 */
package app.sensing;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class RangeDeleteTask implements Callable {
    public final long endTime;
    public final int kind;
    public final UserAccelerationDao owner;
    public final long startTime;

    public RangeDeleteTask(UserAccelerationDao userAccelerationDao, long startTime, long endTime, int kind) {
        this.kind = kind;
        this.owner = userAccelerationDao;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        long end = this.endTime;
        long start = this.startTime;
        UserAccelerationDao userAccelerationDao = this.owner;
        switch (kind) {
            case 0:
                androidx.sqlite.db.SupportSQLiteStatement statement = userAccelerationDao.deleteByIdAdapter.acquire();
                statement.bindLong(1, start);
                statement.bindLong(2, end);
                RoomDatabase roomDatabase = userAccelerationDao.database;
                roomDatabase.beginTransaction();
                try {
                    // The count of changed rows is dropped; callers get kotlin Unit.
                    statement.executeUpdateDelete();
                    // Reached only if the update returns normally; without it endTransaction rolls
                    // back, so a failing update commits nothing.
                    roomDatabase.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    userAccelerationDao.deleteByIdAdapter.release(statement);
                }
            // Any kind other than 0 lands here, not only 1.
            default:
                androidx.sqlite.db.SupportSQLiteStatement statement2 = userAccelerationDao.deleteByTimeAdapter.acquire();
                statement2.bindLong(1, start);
                statement2.bindLong(2, end);
                RoomDatabase roomDatabase2 = userAccelerationDao.database;
                roomDatabase2.beginTransaction();
                try {
                    statement2.executeUpdateDelete();
                    roomDatabase2.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                    userAccelerationDao.deleteByTimeAdapter.release(statement2);
                }
        }
    }
}

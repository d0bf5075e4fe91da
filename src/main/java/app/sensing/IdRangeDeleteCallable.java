/*
 * Deletes one range of rows from a sensor table inside a Room transaction, packaged as a Callable
 * for whoever runs it. The constructor stores the DAO, the two bounds and a kind code. call()
 * picks the DAO's concrete class by kind and takes that DAO's shared delete statement and
 * database. It then binds start to argument 1 and end to argument 2, runs the update and commits.
 * Each branch returns Unit.
 */
package app.sensing;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * kind 0 is gravity, 1 is location, and any other value is event data. An owner of the wrong type
 * fails the cast.
 */
public final class IdRangeDeleteCallable implements Callable {

    public final int kind;

    /**
     * Held as the interface type; call() casts it to the concrete DAO whose statement and database
     * fields it reads.
     */
    public final TrackingDataDao owner;

    /**
     * Passed through as given, with no comparison against end: start 10 and end 5 bind 10 and then
     * 5.
     */
    public final long start;

    public final long end;

    public IdRangeDeleteCallable(TrackingDataDao dataDao, long start, long end, int kind) {
        this.kind = kind;
        this.owner = dataDao;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        long end = this.end;
        long start = this.start;
        TrackingDataDao dataDao = this.owner;
        switch (kind) {
            case 0: {
                GravityDao gravityDao = (GravityDao) dataDao;
                androidx.room.SharedSQLiteStatement deleteStatement = gravityDao.deleteByIdQuery;
                // Acquired before the transaction begins and released in finally after it ends, so
                // the statement is returned even when the delete throws.
                SupportSQLiteStatement statement = deleteStatement.acquire();
                // Argument 1 takes start and argument 2 takes end, so start 100 and end 199 bind
                // 100 then 199.
                statement.bindLong(1, start);
                statement.bindLong(2, end);
                // Kept in a local so the finally block ends the same transaction even if
                // executeUpdateDelete throws.
                RoomDatabase roomDatabase = gravityDao.database;
                roomDatabase.beginTransaction();
                try {
                    // The affected-row count returned here is discarded; callers only ever receive
                    // Unit.
                    statement.executeUpdateDelete();
                    // Marked successful only after the delete runs. An exception skips this line
                    // and the transaction rolls back.
                    gravityDao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction ends before the statement is released, so the statement goes
                    // back only after the commit or rollback.
                    roomDatabase.endTransaction();
                    deleteStatement.release(statement);
                }
            }
            // Same steps as kind 0, on the location DAO's id-delete adapter and its __db.
            case 1: {
                LocationDao_Impl locationDao = (LocationDao_Impl) dataDao;
                androidx.room.SharedSQLiteStatement deleteStatement = locationDao.locationDeleteByIdAdapter;
                SupportSQLiteStatement statement = deleteStatement.acquire();
                statement.bindLong(1, start);
                statement.bindLong(2, end);
                RoomDatabase roomDatabase = locationDao.__db;
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    locationDao.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    deleteStatement.release(statement);
                }
            }
            // Catches every kind other than 0 and 1.
            default: {
                // Same steps again, on the event repository's delete adapter and database.
                EventDataRepository eventDataRepository = (EventDataRepository) dataDao;
                androidx.room.SharedSQLiteStatement deleteStatement = eventDataRepository.__deleteAdapterOfEventIdDeleteAdapter;
                SupportSQLiteStatement statement = deleteStatement.acquire();
                statement.bindLong(1, start);
                statement.bindLong(2, end);
                RoomDatabase roomDatabase = eventDataRepository.__db;
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    eventDataRepository.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    deleteStatement.release(statement);
                }
            }
        }
    }
}

/*
 * Callable built from one LocationDao_Impl and a start and end pair, bound to positions 1 and 2 in
 * that order. The finally block ends the transaction, which rolls back unless it was marked
 * successful. It then returns the statement to locationDeleteByIdAdapter whether or not
 * executeUpdateDelete threw.
 */
package app.sensing;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Deletes the inclusive id range [start, end] in one transaction, using LocationDao_Impl's
 * deleteByIdAdapter.
 */
public final class LocationIdRangeDeleteTask implements Callable {
    public final LocationDao_Impl dao;
    public final long end;
    public final long start;

    public LocationIdRangeDeleteTask(LocationDao_Impl locationDao, long start, long end) {
        this.dao = locationDao;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object call() {
        LocationDao_Impl locationDao = this.dao;
        SupportSQLiteStatement acquire = locationDao.locationDeleteByIdAdapter.acquire();
        acquire.bindLong(1, this.start);
        acquire.bindLong(2, this.end);
        locationDao.__db.beginTransaction();
        try {
            // The deleted-row count is discarded. A range that matches nothing still commits and
            // returns Unit.
            acquire.executeUpdateDelete();
            locationDao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            locationDao.__db.endTransaction();
            locationDao.locationDeleteByIdAdapter.release(acquire);
        }
    }
}

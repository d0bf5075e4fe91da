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

    public LocationIdRangeDeleteTask(LocationDao_Impl locationDao2, long j, long j2) {
        this.dao = locationDao2;
        this.start = j;
        this.end = j2;
    }

    @Override
    public final Object call() {
        LocationDao_Impl locationDao2 = this.dao;
        SupportSQLiteStatement acquire = locationDao2.locationDeleteByIdAdapter.acquire();
        acquire.bindLong(1, this.start);
        acquire.bindLong(2, this.end);
        locationDao2.__db.beginTransaction();
        // The commit mark is only reached if the delete returns normally; otherwise endTransaction
        // rolls back. The statement is released in both cases.
        try {
            acquire.executeUpdateDelete();
            locationDao2.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            locationDao2.__db.endTransaction();
            locationDao2.locationDeleteByIdAdapter.release(acquire);
        }
    }
}

/*
 * Callable that runs a two-bound delete on one of five DAO types, chosen by the variant number.
 * The dao field is typed TrackingDataDao, and each branch casts it to a concrete class, so the
 * variant must match that class, or call throws ClassCastException. Every branch follows the same
 * steps: acquire the DAO's shared statement, bind start and end, begin a transaction, execute,
 * mark success, end the transaction and release the statement.
 */
package app.sensing;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RangeDeleteTask2 implements Callable {
  public final int variant;
  public final TrackingDataDao dao;
  public final long start;
  public final long end;

  /**
   * Variant 0 expects a MagnetometerDao, 1 a GyroscopeDao, 2 a LocationDao_Impl, 3 an
   * ActivityDataDao, and any other value a QuaternionDao.
   */
  public RangeDeleteTask2(TrackingDataDao dao, long start, long end, int variant) {
    this.variant = variant;
    this.dao = dao;
    this.start = start;
    this.end = end;
  }

  @Override
  public final Object call() {
    int variant = this.variant;
    long end = this.end;
    long start = this.start;
    TrackingDataDao dao = this.dao;

    // The variant selects which DAO runs its range delete inside a transaction.
    switch (variant) {
      case 0:

          MagnetometerDao magnetometerDao = (MagnetometerDao) dao;
          // Acquired before the transaction begins, so if acquire throws, no transaction is left
          // open and there is nothing to release.
          SupportSQLiteStatement _releaseStmt = magnetometerDao.deleteByIdRangeAdapter
              .acquire();
          // Start goes to placeholder 1 and end to placeholder 2; the statement's own SQL decides
          // whether these bound ids or times.
          _releaseStmt.bindLong(1, start);
          _releaseStmt.bindLong(2, end);
          magnetometerDao.database.beginTransaction();
          try {
            _releaseStmt.executeUpdateDelete();
            ((MagnetometerDao) dao).database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // Runs even on failure, ending the transaction before handing the shared statement
            // back to its adapter so the next caller can acquire it.
            magnetometerDao.database.endTransaction();
            magnetometerDao.deleteByIdRangeAdapter.release(_releaseStmt);
          }


      case 1:

          GyroscopeDao gyroscopeDao = (GyroscopeDao) dao;
          SupportSQLiteStatement _releaseStmt1 = gyroscopeDao.deleteByIdQuery
              .acquire();
          _releaseStmt1.bindLong(1, start);
          _releaseStmt1.bindLong(2, end);
          gyroscopeDao.database.beginTransaction();
          try {
            _releaseStmt1.executeUpdateDelete();
            ((GyroscopeDao) dao).database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            gyroscopeDao.database.endTransaction();
            gyroscopeDao.deleteByIdQuery.release(_releaseStmt1);
          }

      case 2:

          // This DAO exposes its database as __db, while the other branches use database or
          // getDatabase, so each branch must use its own DAO's accessor.
          LocationDao_Impl locationDao = (LocationDao_Impl) dao;
          SupportSQLiteStatement _releaseStmt2 = locationDao.locationDeleteByTimeAdapter
              .acquire();
          _releaseStmt2.bindLong(1, start);
          _releaseStmt2.bindLong(2, end);
          locationDao.__db.beginTransaction();
          try {
            _releaseStmt2.executeUpdateDelete();
            ((LocationDao_Impl) dao).__db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            locationDao.__db.endTransaction();
            locationDao.locationDeleteByTimeAdapter.release(_releaseStmt2);
          }

      case 3:

          ActivityDataDao activityDataDao = (ActivityDataDao) dao;
          SupportSQLiteStatement _releaseStmt3 = activityDataDao.getDeleteByIdQuery()
              .acquire();
          _releaseStmt3.bindLong(1, start);
          _releaseStmt3.bindLong(2, end);
          activityDataDao.getDatabase().beginTransaction();
          try {
            _releaseStmt3.executeUpdateDelete();
            ((ActivityDataDao) dao).getDatabase().setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            activityDataDao.getDatabase().endTransaction();
            activityDataDao.getDeleteByIdQuery().release(_releaseStmt3);
          }

      // Catches 4 and every other unmatched value, so an unexpected variant is cast to
      // QuaternionDao.
      default:

          QuaternionDao quaternionDao = (QuaternionDao) dao;
          SupportSQLiteStatement _releaseStmt4 = quaternionDao.deleteByTimeDupAdapter
              .acquire();
          _releaseStmt4.bindLong(1, start);
          _releaseStmt4.bindLong(2, end);
          quaternionDao.database.beginTransaction();
          try {
            _releaseStmt4.executeUpdateDelete();
            ((QuaternionDao) dao).database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            quaternionDao.database.endTransaction();
            quaternionDao.deleteByTimeDupAdapter.release(_releaseStmt4);
          }
    }
  }
}

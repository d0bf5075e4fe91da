/*
 * Callable that runs a two-bound range delete on one of four DAO types, chosen by the variant
 * number. The dao is stored as Object and cast inside call, so the variant must match the dao's
 * class, or call throws ClassCastException. Each branch acquires the DAO's shared delete
 * statement, binds start and end to placeholders 1 and 2, runs it inside a transaction, then ends
 * the transaction and releases the statement.
 */
package app.sensing;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteCallable implements Callable {
  public final int variant;
  public final Object dao;
  public final long start;
  public final long end;

  /**
   * Variant 0 expects a BluetoothDao, 1 a MagnetometerDaoImpl, 2 an AccelerometerRoomDao, and any
   * other value a DeviceContextDao.
   */
  public DeleteCallable(Object dao, long start, long end, int variant) {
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
    Object dao = this.dao;

    // The variant selects which DAO runs its range delete inside a transaction.
    switch (variant) {
      case 0:

          BluetoothDao bluetoothDao = (BluetoothDao) dao;
          // The statement is acquired before the transaction begins, so a failed acquire leaves no
          // open transaction and nothing to release.
          SupportSQLiteStatement stmt = bluetoothDao.deleteByIdAdapter.acquire();
          stmt.bindLong(1, start);
          stmt.bindLong(2, end);
          bluetoothDao.database.beginTransaction();
          try {
            stmt.executeUpdateDelete();
            ((BluetoothDao) dao).database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // Runs even when the delete fails: it closes the transaction first, then hands the
            // statement back to its adapter for the next caller.
            bluetoothDao.database.endTransaction();
            bluetoothDao.deleteByIdAdapter.release(stmt);
          }

      case 1:

          MagnetometerDaoImpl magnetometerDao = (MagnetometerDaoImpl) dao;
          SupportSQLiteStatement stmt1 = magnetometerDao.__deleteRangeAdapterOfCalibratedMagnetometerData_1.acquire();
          stmt1.bindLong(1, start);
          stmt1.bindLong(2, end);
          magnetometerDao.__db.beginTransaction();
          try {
            stmt1.executeUpdateDelete();
            ((MagnetometerDaoImpl) dao).__db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            magnetometerDao.__db.endTransaction();
            magnetometerDao.__deleteRangeAdapterOfCalibratedMagnetometerData_1.release(stmt1);
          }

      case 2:

          AccelerometerRoomDao accelerometerDao = (AccelerometerRoomDao) dao;
          SupportSQLiteStatement stmt2 = accelerometerDao
              .deleteByIdAdapter.acquire();
          stmt2.bindLong(1, start);
          stmt2.bindLong(2, end);
          accelerometerDao.database.beginTransaction();
          try {
            stmt2.executeUpdateDelete();
            ((AccelerometerRoomDao) dao).database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            accelerometerDao.database.endTransaction();
            accelerometerDao.deleteByIdAdapter.release(stmt2);
          }

      // Catches every value other than 0, 1 and 2, for example 3 or -1, and treats the dao as a
      // DeviceContextDao.
      default:

          DeviceContextDao deviceContextDao = (DeviceContextDao) dao;
          SupportSQLiteStatement stmt3 = deviceContextDao
              .get__deleteAdapterOfDeviceContextData().acquire();
          stmt3.bindLong(1, start);
          stmt3.bindLong(2, end);
          deviceContextDao.get__db().beginTransaction();
          try {
            stmt3.executeUpdateDelete();
            ((DeviceContextDao) dao).get__db().setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            deviceContextDao.get__db().endTransaction();
            deviceContextDao.get__deleteAdapterOfDeviceContextData().release(stmt3);
          }
    }
  }
}

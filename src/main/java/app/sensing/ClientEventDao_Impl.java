/*
 * Room DAO for the ClientEventData table: batch insert, range deletes by id or by time, MIN and
 * MAX id lookups and an ordered read of an id range. Every method wraps its work in a Callable and
 * hands it, with the caller's continuation, to CoroutinesRoomHelper.execute, so each one is the
 * body of a suspend function. The insert adapter and the two delete statements are built once in
 * the constructor and shared by every later call on this instance. The id lookups return plain
 * long bounds of the kind getRange and deleteRange take.
 */
package app.sensing;


import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ClientEventData;

import java.util.concurrent.Callable;

import kotlin.Unit;


public final class ClientEventDao_Impl implements ClientEventDao {
  /**
   * Database that every query, statement and transaction in this DAO runs against.
   */
  public final RoomDatabase __db;

  public final ClientEventInsertAdapter __insertAdapterOfClientEventData;

  public final ClientEventDeleteByIdRange __preparedStmtOfDeleteByIdRange;

  public final ClientEventDeleteByTime __preparedStmtOfDeleteByTime;

  /**
   * Builds the insert adapter and both prepared delete statements once, bound to the same
   * database, so later calls reuse them instead of compiling SQL again.
   */
  public ClientEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfClientEventData = new ClientEventInsertAdapter(__db);
    this.__preparedStmtOfDeleteByIdRange = new ClientEventDeleteByIdRange(__db);
    this.__preparedStmtOfDeleteByTime = new ClientEventDeleteByTime(__db);
  }

  @Override
  public final Object deleteRange(final long start, final long end,
      final Continuation continuation) {
    // Passes the id bounds and the shared id-range delete statement to a RangeTask, which execute
    // runs with the continuation.
    RangeTask task = new RangeTask(__db, __preparedStmtOfDeleteByIdRange, start, end);
    return androidx.room.CoroutinesRoomHelper.execute(__db, task, continuation);
  }

  @Override
  public final Object deleteTimeRange(final long start, final long end,
      final Continuation continuation) {
    // Same as deleteRange, but with the statement that matches rows on time_unix_epoch instead of
    // id.
    RangeTask task = new RangeTask(__db, __preparedStmtOfDeleteByTime, start, end);
    return androidx.room.CoroutinesRoomHelper.execute(__db, task, continuation);
  }

  @Override
  public final Object getMaxId(final Continuation continuation) {
    // MAX over an empty table still yields one row whose value is SQL NULL.
    final String _sql = "SELECT MAX(id) FROM ClientEventData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return androidx.room.CoroutinesRoomHelper.execute(__db, _cancellationSignal, new ScalarQueryCallable(__db, _statement), continuation);
  }

  @Override
  public final Object insertAll(final ClientEventData[] accelerometerEventData,
      final Continuation continuation) {
    // Runs the whole array in one transaction: it is marked successful only after insert returns,
    // so if any row throws, endTransaction rolls back every row of the batch.
    Callable callable = new Callable() {
      @Override
      public final Object call() {
        __db.beginTransaction();
        try {
          __insertAdapterOfClientEventData.insert(accelerometerEventData);
          __db.setTransactionSuccessful();
          // The suspend function resumes with Unit, so the Callable returns Unit.INSTANCE.
          return Unit.INSTANCE;
        } finally {
          // Done in finally so the transaction is closed even when insert throws.
          __db.endTransaction();
        }
      }
    };
    return androidx.room.CoroutinesRoomHelper.execute(__db, callable, continuation);
  }

  @Override
  public final Object getMinId(final Continuation continuation) {
    final String _sql = "SELECT MIN(id) FROM ClientEventData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return androidx.room.CoroutinesRoomHelper.execute(__db, _cancellationSignal, new ScalarQueryCallable(__db, _statement), continuation);
  }

  @Override
  public final Object getMaxIdBefore(final long time, final Continuation continuation) {
    // The comparison is strict: for time 1000, a row stamped 999 counts but a row stamped exactly
    // 1000 does not.
    final String _sql = "SELECT MAX(id) FROM ClientEventData WHERE time_unix_epoch < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the time argument and creates the cancellation signal.
    _statement.bindLong(1, time);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoomHelper.execute(__db, _cancellationSignal, new ScalarQueryCallable(__db, _statement), continuation);
  }

  @Override
  public final Object getRange(final long start, final long end,
      final Continuation continuation) {
    final String _sql = "SELECT * FROM ClientEventData WHERE id BETWEEN ? AND ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // BETWEEN includes both ends: start 5 and end 7 returns ids 5, 6 and 7 in ascending order, and
    // start greater than end returns no rows.
    _statement.bindLong(1, start);
    // Binds the end argument and creates the cancellation signal.
    _statement.bindLong(2, end);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // For each row the mapper looks up every column by name, throwing if one is missing, and
    // passes event_value, time_unix_epoch, id and event_type to the constructor in that order.
    return androidx.room.CoroutinesRoomHelper.execute(__db, _cancellationSignal, new RowsCallable<ClientEventData>(__db, _statement, c -> new ClientEventData(c.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "event_value")), c.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "time_unix_epoch")), c.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "id")), c.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "event_type")))), continuation);
  }
}

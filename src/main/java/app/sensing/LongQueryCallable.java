/*
 * Runs a prepared Room query on the StateDataDao's database and returns the first column of the
 * first row as a Long, or null. Both switch branches do the same work, so the variant value does
 * not change the result.
 */
package app.sensing;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class LongQueryCallable implements Callable {
  public final int variant;
  public final StateDataDao db;
  public final RoomSQLiteQuery statement;

  public LongQueryCallable(StateDataDao dao, RoomSQLiteQuery statement, int variant) {
    this.variant = variant;
    this.db = dao;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    int variant = this.variant;
    RoomSQLiteQuery statement = this.statement;
    StateDataDao db = this.db;

    // Both variants read a single nullable long from the first row.
    switch (variant) {
      case 0:

          RoomDatabase dbColumn = db.database;
          Long value = null;
          // Passing false runs the query without copying the cursor into memory, and null means no
          // cancellation signal.
          Cursor cursor = DBUtil.query(dbColumn, statement, false, null);
          try {
            // Returns null when there is no row, and also when the first column is SQL NULL, as
            // MAX gives on an empty table.
            if (cursor.moveToFirst()) {
              if (!cursor.isNull(0)) {
                value = Long.valueOf(cursor.getLong(0));
              }
              return value;
            }
            return null;
          } finally {
            cursor.close();
            statement.release();
          }


      default:

          dbColumn = db.database;
          value = null;
          Cursor cursor2 = DBUtil.query(dbColumn, statement, false, null);
          try {
            if (cursor2.moveToFirst()) {
              if (!cursor2.isNull(0)) {
                value = Long.valueOf(cursor2.getLong(0));
              }
              return value;
            }
            return null;
          } finally {
            cursor2.close();
            statement.release();
          }
    }
  }
}

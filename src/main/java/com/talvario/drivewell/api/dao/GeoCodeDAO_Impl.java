/*
 * Stores, reads, resets and deletes reverse-geocoding rows in reverse_geo_codes_table, keyed by an
 * id that callers pass as a drive id. The constructor sets up one insertion adapter with 10 bound
 * columns and two shared statements: a single-id delete and a status reset that touches every row.
 * Every write runs in its own transaction after a check that no suspending transaction is open.
 * Reads compile a pooled query, walk a cursor and always close the cursor and release the query in
 * a finally block. The batch delete builds its placeholder list for each call. A stored row's two
 * status columns can be zeroed by resetAllGeoCodeStatus and are later read back by
 * getDataForSingleDrive.
 */
package com.talvario.drivewell.api.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvario.drivewell.api.pojo.ReverseGeoCodes;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class GeoCodeDAO_Impl implements GeoCodeDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReverseGeoCodes> __insertionAdapterOfReverseGeoCodes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGeoCodeDataFor;

  private final SharedSQLiteStatement __preparedStmtOfResetAllGeoCodeStatus;

  public GeoCodeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a second insert for the same key overwrite the stored row instead of
    // failing.
    this.__insertionAdapterOfReverseGeoCodes = new EntityInsertionAdapter<ReverseGeoCodes>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `reverse_geo_codes_table` (`id`,`start_geo_status`,`start_geo_locality`,`start_geo_admin_area`,`start_geo_country_code`,`end_geo_status`,`end_geo_locality`,`end_geo_admin_area`,`end_geo_country_code`,`reverse_geo_coded_text`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReverseGeoCodes value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // The start and end statuses are bound straight as integers, with no null branch; the text
        // fields may be NULL.
        stmt.bindLong(2, value.startGeoStatus);
        if (value.startGeoLocality == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.startGeoLocality);
        }
        if (value.startGeoAdminArea == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.startGeoAdminArea);
        }
        if (value.startGeoCountryCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.startGeoCountryCode);
        }
        stmt.bindLong(6, value.endGeoStatus);
        if (value.endGeoLocality == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.endGeoLocality);
        }
        if (value.endGeoAdminArea == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.endGeoAdminArea);
        }
        if (value.endGeoCountryCode == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.endGeoCountryCode);
        }
        if (value.reverseGeoCodedText == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.reverseGeoCodedText);
        }
      }
    };
    this.__preparedStmtOfDeleteGeoCodeDataFor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reverse_geo_codes_table WHERE id = ?";
        return _query;
      }
    };
    // Sets both status columns to 0 on every row at once, leaving the locality, area, country and
    // text columns as they are.
    this.__preparedStmtOfResetAllGeoCodeStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE reverse_geo_codes_table SET start_geo_status = 0, end_geo_status = 0";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no outside type converter is needed for this table.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void addSingleReverseGeoCodedData(final ReverseGeoCodes reverseGeoCodes) {
    // Blocking call; throws if used inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReverseGeoCodes.insert(reverseGeoCodes);
      // Commit is marked only after a successful insert; otherwise endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGeoCodeDataFor(final String driveId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGeoCodeDataFor.acquire();
    if (driveId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, driveId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement to its owner; skipping this would keep it checked out.
      __preparedStmtOfDeleteGeoCodeDataFor.release(_stmt);
    }
  }

  @Override
  public void deleteMultipleGeoCodedData(final Set<String> tripIdsSet) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE from reverse_geo_codes_table WHERE reverse_geo_codes_table.id in (");
    final int _inputSize = tripIdsSet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call, since the SQL changes with the set size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Parameters are 1-based and filled in the set's iteration order.
    int _argIndex = 1;
    for (String _item : tripIdsSet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReverseGeoCodes getDataForSingleDrive(final String driveId) {
    final String _sql = "SELECT * from reverse_geo_codes_table WHERE reverse_geo_codes_table.id = ?";
    // Pooled query with room for one argument; it must be released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (driveId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, driveId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name before reading, and a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartGeoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "start_geo_status");
      final int _cursorIndexOfStartGeoLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "start_geo_locality");
      final int _cursorIndexOfStartGeoAdminArea = CursorUtil.getColumnIndexOrThrow(_cursor, "start_geo_admin_area");
      final int _cursorIndexOfStartGeoCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "start_geo_country_code");
      final int _cursorIndexOfEndGeoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "end_geo_status");
      final int _cursorIndexOfEndGeoLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "end_geo_locality");
      final int _cursorIndexOfEndGeoAdminArea = CursorUtil.getColumnIndexOrThrow(_cursor, "end_geo_admin_area");
      final int _cursorIndexOfEndGeoCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "end_geo_country_code");
      final int _cursorIndexOfReverseGeoCodedText = CursorUtil.getColumnIndexOrThrow(_cursor, "reverse_geo_coded_text");
      final ReverseGeoCodes _result;
      // Only the first row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ReverseGeoCodes();
        // NULL columns are copied as null; the two status ints are read without this check.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        _result.startGeoStatus = _cursor.getInt(_cursorIndexOfStartGeoStatus);
        if (_cursor.isNull(_cursorIndexOfStartGeoLocality)) {
          _result.startGeoLocality = null;
        } else {
          _result.startGeoLocality = _cursor.getString(_cursorIndexOfStartGeoLocality);
        }
        if (_cursor.isNull(_cursorIndexOfStartGeoAdminArea)) {
          _result.startGeoAdminArea = null;
        } else {
          _result.startGeoAdminArea = _cursor.getString(_cursorIndexOfStartGeoAdminArea);
        }
        if (_cursor.isNull(_cursorIndexOfStartGeoCountryCode)) {
          _result.startGeoCountryCode = null;
        } else {
          _result.startGeoCountryCode = _cursor.getString(_cursorIndexOfStartGeoCountryCode);
        }
        _result.endGeoStatus = _cursor.getInt(_cursorIndexOfEndGeoStatus);
        if (_cursor.isNull(_cursorIndexOfEndGeoLocality)) {
          _result.endGeoLocality = null;
        } else {
          _result.endGeoLocality = _cursor.getString(_cursorIndexOfEndGeoLocality);
        }
        if (_cursor.isNull(_cursorIndexOfEndGeoAdminArea)) {
          _result.endGeoAdminArea = null;
        } else {
          _result.endGeoAdminArea = _cursor.getString(_cursorIndexOfEndGeoAdminArea);
        }
        if (_cursor.isNull(_cursorIndexOfEndGeoCountryCode)) {
          _result.endGeoCountryCode = null;
        } else {
          _result.endGeoCountryCode = _cursor.getString(_cursorIndexOfEndGeoCountryCode);
        }
        if (_cursor.isNull(_cursorIndexOfReverseGeoCodedText)) {
          _result.reverseGeoCodedText = null;
        } else {
          _result.reverseGeoCodedText = _cursor.getString(_cursorIndexOfReverseGeoCodedText);
        }
      } else {
        // No matching row gives null, not an empty object, so callers must test for null.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the return path and the exception path, so the cursor is closed and the
      // pooled query is given back.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void resetAllGeoCodeStatus() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllGeoCodeStatus.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetAllGeoCodeStatus.release(_stmt);
    }
  }

  @Override
  public long getNumberOfDrivesReverseGeoCoded() {
    final String _sql = "SELECT COUNT(*) FROM reverse_geo_codes_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

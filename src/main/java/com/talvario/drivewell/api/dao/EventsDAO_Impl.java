/*
 * Writes and deletes rows in events_table through Room's SQLite wrappers. The constructor builds
 * two reusable objects: an insertion adapter that maps each EventV1 field to one of 17 bound
 * parameters, and a shared single-row delete statement. Each write method first checks that it is
 * not inside a suspending transaction, then runs its work in its own transaction. The work is
 * committed only if setTransactionSuccessful is reached before endTransaction. The batch delete
 * builds its SQL on every call, because the number of placeholders follows the size of the set.
 */
package com.talvario.drivewell.api.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvario.drivewell.api.database.RoomConverters;
import com.talvario.drivewell.api.pojo.EventV1;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class EventsDAO_Impl implements EventsDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventV1> __insertionAdapterOfEventV1;

  /**
   * Instance converter used only for mapEventType; the timestamp goes through a static method on
   * the same class instead.
   */
  private final RoomConverters __roomConverters = new RoomConverters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteEventsFor;

  public EventsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes on a unique key is replaced rather than rejected,
    // so inserting the same event twice leaves one row.
    this.__insertionAdapterOfEventV1 = new EntityInsertionAdapter<EventV1>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `events_table` (`id`,`event_index`,`event_type`,`ts`,`lat`,`lon`,`value`,`map_event_type`,`isSevere`,`minor`,`speedKmh`,`durationSec`,`speed_delta_kmh`,`duration_for_speed_delta_sec`,`turn_dps`,`speedLimitKmh`,`sub_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventV1 value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.eventIndex == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.eventIndex);
        }
        if (value.event_type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.event_type);
        }
        // The timestamp is turned into a Long first, so a null ts is stored as NULL and anything
        // else as a number.
        final Long _tmp = RoomConverters.dateToTimestamp(value.ts);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.lat == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.lat);
        }
        if (value.lon == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.lon);
        }
        if (value.value == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.value);
        }
        // Bound with no null branch, so the converter's result is always written as an integer.
        stmt.bindLong(8, __roomConverters.getRawEventIdFromWayPoint(value.mapEventType));
        // Nullable booleans become 1 or 0, and null stays NULL, so three states survive the round
        // trip.
        final Integer _tmp_1;
        if (value.isSevere == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSevere ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.minor == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.minor ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        if (value.speedKmh == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.speedKmh);
        }
        // Bound directly with no null check, unlike the neighbouring speed fields.
        stmt.bindDouble(12, value.durationSec);
        if (value.speedDeltaKmh == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.speedDeltaKmh);
        }
        if (value.durationForSpeedDeltaSec == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.durationForSpeedDeltaSec);
        }
        if (value.turnDps == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.turnDps);
        }
        if (value.speedLimitKmh == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.speedLimitKmh);
        }
        if (value.subType == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.subType);
        }
      }
    };
    // Shared statement for single-id deletes; each use must pair acquire with release so the
    // compiled statement can be handed out again.
    this.__preparedStmtOfDeleteEventsFor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM events_table WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Empty list: no type converter has to be supplied from outside, because this class creates its
   * own RoomConverters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void addSingleEvent(final EventV1 event) {
    // Throws if called from a suspending transaction, so these blocking methods stay out of
    // coroutine transactions.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventV1.insert(event);
      // If insert throws, this is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addEventList(final List<EventV1> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure partway leaves none of the
      // events stored.
      __insertionAdapterOfEventV1.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEventsFor(final String driveId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventsFor.acquire();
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
      // Released only after the transaction ends, so the statement is not reused while still
      // executing.
      __preparedStmtOfDeleteEventsFor.release(_stmt);
    }
  }

  @Override
  public void deleteMultipleEvents(final Set<String> tripIdsSet) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE from events_table WHERE events_table.id in (");
    final int _inputSize = tripIdsSet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh rather than shared, because the SQL text differs with the set size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite parameters start at 1, and each element takes the next index in the set's iteration
    // order; order does not matter for IN.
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
}

/*
 * Binds one ClientEventData to the four placeholders of an INSERT OR REPLACE into the
 * ClientEventData table.
 */
package app.sensing;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ClientEventData;

public final class ClientEventInsertAdapter extends EntityInsertionAdapter {
  public ClientEventInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif turns a bound id of 0 into NULL, so a zero reference id is never written as 0 in the
    // id column.
    return "INSERT OR REPLACE INTO `ClientEventData` (`event_value`,`time_unix_epoch`,`event_type`,`id`) VALUES (?,?,?,nullif(?, 0))";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    ClientEventData value = (ClientEventData) entity;
    // A null code or source is bound with bindNull, because bindString does not accept null.
    if (value.getCode() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getCode());
    }
    statement.bindLong(2, value.getTimestamp());
    if (value.getSource() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getSource());
    }
    // The reference id goes into placeholder 4, the one wrapped in nullif.
    statement.bindLong(4, value.getReferenceId());
  }
}

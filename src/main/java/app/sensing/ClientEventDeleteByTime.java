/*
 * Reusable delete statement that removes ClientEventData rows whose time_unix_epoch lies between
 * two bound values, both inclusive; reversed bounds remove nothing.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClientEventDeleteByTime extends SharedSQLiteStatement {
  public ClientEventDeleteByTime(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM ClientEventData WHERE time_unix_epoch BETWEEN ? AND ?";
  }
}

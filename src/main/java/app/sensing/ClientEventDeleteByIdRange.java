/*
 * Reusable delete statement that removes ClientEventData rows whose id lies between two bound
 * values, both inclusive; a lower bound above the upper removes nothing.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClientEventDeleteByIdRange extends SharedSQLiteStatement {
  public ClientEventDeleteByIdRange(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM ClientEventData WHERE id BETWEEN ? AND ?";
  }
}

/*
 * Shared Room statement that deletes GravityData rows whose time_unix_epoch falls in the inclusive
 * range given by its two bound values.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GravityDeleteByTimeQuery extends SharedSQLiteStatement {
    public GravityDeleteByTimeQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM GravityData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}

/*
 * Reusable Room statement that deletes GeofenceData rows whose time_unix_epoch lies in an
 * inclusive range, with the lower bound bound first.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GeofenceDeleteByTimeAdapter extends SharedSQLiteStatement {
    public GeofenceDeleteByTimeAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM GeofenceData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}

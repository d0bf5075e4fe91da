/*
 * Shared Room statement that deletes SignificantMotionData rows whose time_unix_epoch lies in an
 * inclusive range bound to its two slots.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TimeRangeDeleter extends SharedSQLiteStatement {
    public TimeRangeDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM SignificantMotionData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}

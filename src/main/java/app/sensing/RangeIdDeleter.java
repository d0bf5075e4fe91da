/*
 * Shared Room statement that deletes SignificantMotionData rows by an inclusive id range: binding
 * 5 and 9 removes ids 5 through 9, and a first bound above the second removes nothing.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RangeIdDeleter extends SharedSQLiteStatement {
    public RangeIdDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM SignificantMotionData WHERE id BETWEEN ? AND ?";
    }
}

/*
 * Shared Room statement that deletes CalibratedMagnetometerData rows by time range.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TimeRangeDeleteAdapter extends SharedSQLiteStatement {
    public TimeRangeDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // BETWEEN includes both ends, so bounds 100 and 200 delete rows stamped 100 and 200 as
        // well. A reversed range deletes nothing.
        return "DELETE FROM CalibratedMagnetometerData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}

/*
 * Shared Room statement that deletes CalibratedMagnetometerData rows by id range.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IdRangeDeleteAdapter extends SharedSQLiteStatement {
    public IdRangeDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // BETWEEN includes both ends, so 5 and 7 delete ids 5, 6 and 7. If the first bound is
        // larger, nothing matches.
        return "DELETE FROM CalibratedMagnetometerData WHERE id BETWEEN ? AND ?";
    }
}
